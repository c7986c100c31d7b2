/*
 * Dialog button listener that finishes the CustomerInfoActivity it was built with; it ignores both
 * the dialog and which button fired.
 */
package com.jalvitro.veltanex.zg.activity;

import android.content.DialogInterface;

class CustomerInfoCloseClickListener implements DialogInterface.OnClickListener {
	final CustomerInfoActivity activity;

	CustomerInfoCloseClickListener(CustomerInfoActivity activity) {
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}
}
