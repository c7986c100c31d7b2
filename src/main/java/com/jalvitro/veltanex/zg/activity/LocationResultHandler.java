/*
 * Handles the reply to the location submit. Every message first calls onRequestFinished. Code 1003
 * is a server reply in JSON: a failure message or a parse error is shown and the screen stays
 * open, while success shows a toast and finishes the activity. Code 1004 carries the failed
 * request and asks whether to keep it offline.
 */
package com.jalvitro.veltanex.zg.activity;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.veltanex.platform.base.BaseJsonMessage;
import com.veltanex.platform.http.FeasHttpResult;
import com.veltanex.platform.http.FeasRequest;
import com.veltanex.platform.utils.MyLogUtils;
import com.veltanex.zgfeas.R;
import com.jalvitro.veltanex.zg.helper.CustomerService;
import com.jalvitro.veltanex.zg.util.ToastUtils;

/**
 * Handler for LocationOverlayActivity — processes network results
 * (error messages, offline save prompt, and success).
 */
class LocationResultHandler extends Handler {

    final LocationOverlayActivity activity;

    LocationResultHandler(LocationOverlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // This runs before the switch, so codes other than 1003 and 1004 still call
        // onRequestFinished.
        activity.onRequestFinished();
        switch (msg.what) {
            case 1003:
                // The customer is marked as applied before the reply is parsed, even when it then
                // reports failure.
                CustomerService.markApplied(activity.customer, true);
                FeasHttpResult result = (FeasHttpResult) msg.obj;
                try {
                    BaseJsonMessage message = JSON.parseObject(result.getResultString(), BaseJsonMessage.class);
                    if (!message.isSuccess()) {
                        activity.toastUtils.show(message.getMessage());
                        // Returning here skips finish(), so the user can submit again.
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    MyLogUtils.i("json解析错误", result.getResultString());
                    activity.toastUtils.show("数据解析异常");
                    return;
                }
                // A new ToastUtils is used because the activity is finishing right after.
                new ToastUtils(activity).show(activity.getResources().getString(R.string.update_success));
                activity.finish();
                break;
            case 1004:
                // 当前网络不稳定，是否离线保存
                FeasRequest request = (FeasRequest) msg.obj;
                // Confirm hands the request to OfflineSaveListener, which saves it and closes the
                // screen. Cancel only closes the dialog.
                new AlertDialog.Builder(activity)
                        .setTitle("当前网络不稳定，是否离线？？")
                        .setPositiveButton(R.string.dialog_ok, new OfflineSaveListener(this, request))
                        .setNegativeButton(R.string.cancle, null)
                        .show();
                break;
        }
    }
}
