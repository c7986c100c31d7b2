/*
 * Handles the cancel button of the password-change confirmation dialog by dismissing that dialog
 * and doing nothing else.
 */
package com.jalvitro.veltanex.zg.activity;

import android.content.DialogInterface;

/**
 * 修改密码确认框的取消按钮：关闭确认框
 */
class CancelClickListener implements DialogInterface.OnClickListener {
	final ChangePwdClickListener clickListener;

	CancelClickListener(ChangePwdClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
