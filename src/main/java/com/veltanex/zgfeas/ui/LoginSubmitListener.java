/*
 * Positive button of the post-activation dialog. It reads the account and password typed on the
 * activation screen, primes AppConfig with credentials and a last sync time, and posts the
 * credentials as a login request. The response goes to the activity's resultHandler under the tag
 * "login".
 */
package com.veltanex.zgfeas.ui;

import android.content.DialogInterface;

import com.veltanex.platform.base.AppConfig;
import com.veltanex.platform.http.RequestParams;
import com.veltanex.zgfeas.R;
import com.jalvitro.veltanex.zg.model.User;
import com.jalvitro.veltanex.zg.util.StringUtils;

class LoginSubmitListener implements DialogInterface.OnClickListener {
	final AccountActivationHandler handler;

	LoginSubmitListener(AccountActivationHandler handler) {
		this.handler = handler;
	}

	public void onClick(DialogInterface dialog, int which) {

		// If either field is empty, only the input_login_null message is shown and no request is
		// sent.
		if (StringUtils.isEmpty((handler.activity.accountEdit).getText()
				.toString())
				|| StringUtils.isEmpty((handler.activity.passwordEdit).getText()
						.toString()))
			handler.activity.publicDialog.showMessage(handler.activity.getResources()
					.getString(R.string.input_login_null));
		else {
			RequestParams params = new RequestParams();
			params.addQueryStringParameter(
					"j_username",
					(handler.activity.accountEdit).getEditableText().toString());
			params.addQueryStringParameter(
					"j_password",
					(handler.activity.passwordEdit).getEditableText().toString());
			// The progress dialog opens before the local lookup and the request are made.
			handler.activity.startProgressDialog(handler.activity.getResources()
					.getString(R.string.login_dialog_msg));

			// A user already stored under this login name supplies its last sync time and stored
			// login name; an unknown name clears lastSyncTime and uses the typed account.
			User user = handler.activity.userService
					.findUserByLoginName((handler.activity.accountEdit).getEditableText()
							.toString());
			if (user != null) {
				AppConfig config = handler.activity.getAppConfig();
				config.lastSyncTime = user.getLastSyncTime();
				config.userName = user.getLoginName();
				config.password = ((handler.activity.passwordEdit).getEditableText()
						.toString());
			} else {
				AppConfig config = handler.activity.getAppConfig();
				config.lastSyncTime = null;
				config.userName = ((handler.activity.accountEdit).getEditableText()
						.toString());
				config.password = ((handler.activity.passwordEdit).getEditableText()
						.toString());
			}
			// The request sends the credentials from params; the copies in AppConfig are set
			// separately above.
			handler.activity.doPostRequest("https://app.example/portal/api/v3_3/json/employees/auth", params, handler.activity.resultHandler,
					"login", null, false);
		}
	}
}
