/*
 * Forwards a click on the login view to LoginActivity.login, whatever view was clicked.
 */
package com.veltanex.zgfeas.ui;

import android.view.View;

class LoginClickListener implements View.OnClickListener {
	final LoginActivity activity;

	LoginClickListener(LoginActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.login();
	}
}
