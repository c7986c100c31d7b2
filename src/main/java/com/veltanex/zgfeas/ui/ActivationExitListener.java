/*
 * Negative button of the post-activation dialog: it only finishes the activation activity, reached
 * through the handler, so no login is sent.
 */
package com.veltanex.zgfeas.ui;

import android.content.DialogInterface;

class ActivationExitListener implements DialogInterface.OnClickListener {
	final AccountActivationHandler handler;

	ActivationExitListener(AccountActivationHandler handler) {
		this.handler = handler;
	}

	public void onClick(DialogInterface dialog, int which) {
		this.handler.activity.finish();
	}

}
