/*
 * Opens AccountActivationAcitivity when the login screen's view is clicked, with the same
 * push-left slide used for the other screen changes. The login activity is not finished, so it
 * stays beneath the activation screen.
 */
package com.veltanex.zgfeas.ui;

import android.content.Intent;
import android.view.View;

import com.veltanex.zgfeas.R;

class OpenAccountActivationListener implements View.OnClickListener {
	final LoginActivity activity;

	OpenAccountActivationListener(LoginActivity mactivity) {
		this.activity = mactivity;
	}

	public void onClick(View v) {
		Intent intent = new Intent(activity, AccountActivationAcitivity.class);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}
}
