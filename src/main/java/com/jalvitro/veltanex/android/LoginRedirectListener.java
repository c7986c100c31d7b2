/*
 * Dialog click handler that starts LoginActivity and then finishes CaptureNFCActivity, so backing
 * out of login does not return to the NFC screen.
 */
package com.jalvitro.veltanex.android;

import android.content.DialogInterface;
import android.content.Intent;

import com.veltanex.zgfeas.ui.LoginActivity;

/**
* LoginRedirectListener - 登录跳转监听器
 *
 */
class LoginRedirectListener implements DialogInterface.OnClickListener {
    final CaptureNFCActivity activity;

    LoginRedirectListener(CaptureNFCActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        Intent loginIntent = new Intent(activity, LoginActivity.class);
        activity.startActivity(loginIntent);
        activity.finish();
    }
}
