/*
 * Sends the user's new password to the server when the dialog's confirm button is pressed. It
 * shows a progress dialog first, then posts the request through the hosting activity's helper, and
 * the reply goes to that activity's handler.
 */
package com.jalvitro.veltanex.zg.activity;

import android.content.DialogInterface;

import com.veltanex.platform.http.RequestParams;
import com.veltanex.zgfeas.R;
import com.veltanex.zgfeas.common.ApiUrls;

/**
 * Simple DialogInterface.OnClickListener that issues the POST change-password request
 * through the activity's doPostRequest() helper.
 */
class ChangePasswordListener implements DialogInterface.OnClickListener {

    /**
     * Only a route to the activity: every field and helper used in onClick is reached through
     * clickListener.activity.
     */
    final ChangePwdClickListener clickListener;

    ChangePasswordListener(ChangePwdClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // 传递新密码，请求修改密码
        clickListener.activity.startProgressDialog(clickListener.activity.getResources().getString(R.string.net_submit));
        // The password is read from pwdEditText at click time and sent as a query-string
        // parameter, with no checks here.
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("new_passwd", clickListener.activity.pwdEditText.getText().toString());
        clickListener.activity.doPostRequest("http://server.example/zigong/api/" + ApiUrls.passwordPath, params, clickListener.activity.handler, "getCustomer",
                clickListener.activity.getAppConfig().getCurrentUserId(), false);
    }
}
