/*
 * Forwards a click on the activation screen's submit view to AccountActivationAcitivity.submit,
 * whatever view was clicked.
 */
package com.veltanex.zgfeas.ui;

import android.view.View;

class AccountActivationSubmitListener implements View.OnClickListener {
	
	final AccountActivationAcitivity activity;

	AccountActivationSubmitListener(AccountActivationAcitivity mactivity) {
		this.activity = mactivity;
	}

	public void onClick(View v) {
		activity.submit();
	}
}
