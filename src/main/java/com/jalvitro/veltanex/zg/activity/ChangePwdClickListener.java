/*
 * Handles the change-password button on ChangePwdActivity. A new password that contains a space
 * gets an info dialog. Any other value gets a confirmation dialog, whose OK button goes to
 * ChangePasswordListener and whose cancel button goes to CancelClickListener, both built with this
 * listener.
 */
package com.jalvitro.veltanex.zg.activity;

import android.app.AlertDialog;
import android.view.View;

import com.veltanex.zgfeas.R;

class ChangePwdClickListener implements View.OnClickListener {
	final ChangePwdActivity activity;

	ChangePwdClickListener(ChangePwdActivity changePwdActivity) {
		activity = changePwdActivity;
	}

	@Override
	public void onClick(View v) {
		// Only the plain space character is checked, so an empty field passes on to the
		// confirmation dialog.
		if (activity.pwdEditText.getText().toString().indexOf(" ") != -1) {
			new AlertDialog.Builder(activity)
					.setTitle(R.string.hint)
					.setIcon(android.R.drawable.ic_dialog_info)
					.setMessage("新密码中不能包含空格。")
					.setPositiveButton(R.string.dialog_ok, null).show();
		} else {

			new AlertDialog.Builder(activity)
					.setTitle(R.string.hint)
					.setIcon(android.R.drawable.ic_dialog_info)
					.setMessage(
							activity.getResources().getString(
									R.string.change_pwd_yes_no))
					.setPositiveButton(
							activity.getResources()
									.getString(R.string.dialog_ok),
							new ChangePasswordListener(this))
					.setNegativeButton(
							activity.getResources().getString(R.string.cancle),
							new CancelClickListener(this)).show();
		}
	}
}
