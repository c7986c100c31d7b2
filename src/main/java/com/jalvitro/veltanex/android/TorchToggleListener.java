/*
 * Flash-button handler that passes the activity's current torchFlag to cameraManager.setTorch and
 * then inverts the flag, so each tap alternates the value sent next.
 */
package com.jalvitro.veltanex.android;

import android.view.View;

/**
 * TorchToggleListener - 闪光灯切换监听器
 *
 * 功能说明:
 *   点击闪光灯控制按钮时，切换手电筒的开关状态。
 */
class TorchToggleListener implements View.OnClickListener {

    final CaptureActivity activity;

    TorchToggleListener(CaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.torchFlag) {
            activity.cameraManager.setTorch(activity.torchFlag);
            activity.torchFlag = false;
        } else {
            activity.cameraManager.setTorch(activity.torchFlag);
            activity.torchFlag = true;
        }
    }
}
