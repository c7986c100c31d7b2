/*
 * Turns capture-request callbacks into UI. Every message first stops the progress dialog. A
 * message with what 1003 carries a FeasHttpResult, which is parsed into a Customer, synced into
 * local data and reported to the activity. A message with what 1004 carries a FeasRequest and
 * raises an offline prompt; its two buttons, RetryOfflineListener and CancelOfflineListener, both
 * reach the activity through this handler.
 */
package com.jalvitro.veltanex.android;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.veltanex.platform.http.FeasHttpResult;
import com.veltanex.platform.http.FeasRequest;
import com.veltanex.platform.sync.DataSyncManager;
import com.veltanex.platform.utils.MyLogUtils;
import com.veltanex.zgfeas.R;
import com.jalvitro.veltanex.zg.model.Customer;

/**
 * CaptureHandler - 扫码消息处理器
 *
 * 功能说明:
 *   继承Android Handler，处理CaptureActivity中扫码请求的回调消息。
 *   根据消息类型区分处理请求结果和离线化处理两种场景。
 *
 * 核心字段:
 *   activity - 扫码Activity引用
 *
 * 核心方法:
 *   handleMessage() - 消息分发：
 *     请求结果(1003)：解析返回的Customer数据，同步更新本地数据
 *     离线请求(1004)：弹窗提示用户是否切换到离线模式
 */
class CaptureHandler extends Handler {

    final CaptureActivity activity;

    CaptureHandler(CaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);

        // Done before the what check, so the spinner closes even for message codes that neither
        // branch handles.
        activity.stopProgressDialog();

        // 根据消息类型处理
        if (message.what == 1003) {
            // 请求结果：解析返回数据并更新本地数据
            FeasHttpResult result = (FeasHttpResult) message.obj;
            try {
                Customer customer = JSON.parseObject(result.getResultString(), Customer.class);
                // A null Customer from parsing throws here and ends in the catch below, the same
                // as malformed JSON.
                if (customer.isSuccess()) {
                    DataSyncManager.updateData(customer.getUpdateData(),
                            activity.getCurrentUser());
                    activity.onCustomerLoaded();
                } else {
                    activity.showMessageDialog(customer.getMessage(), true);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                MyLogUtils.i("json解析错误", result.getResultString());
                activity.showMessageDialog("数据解析异常", true);
            }

        } else if (message.what == 1004) {
            // 离线请求：弹窗让用户选择是否切换至离线模式
            FeasRequest request = (FeasRequest) message.obj;
            // Skipped while the activity is finishing, because a dialog needs a live window; the
            // request is then neither saved nor retried.
            if (!activity.isFinishing()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle("当前网络不稳定，是否离线？？")
                        .setPositiveButton(R.string.dialog_ok, new RetryOfflineListener(this, request))
                        .setNegativeButton(R.string.cancle, new CancelOfflineListener(this))
                        .show();
            }
        }
    }
}
