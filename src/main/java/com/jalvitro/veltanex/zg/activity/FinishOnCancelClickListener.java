/*
 * Dialog button listener that finishes the CustomerInfoActivity reached through its handler; it
 * serves as the cancel button of the offline prompt.
 */
package com.jalvitro.veltanex.zg.activity;

import android.content.DialogInterface;

class FinishOnCancelClickListener implements DialogInterface.OnClickListener {
	final CustomerInfoHandler handler;

	FinishOnCancelClickListener(CustomerInfoHandler handler) {
		this.handler = handler;
	}

	public void onClick(DialogInterface dialog, int which) {
		handler.activity.finish();
	}
}
