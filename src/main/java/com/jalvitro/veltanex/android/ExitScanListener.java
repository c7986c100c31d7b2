/*
 * Dialog click handler that returns the capture screen to scanning by calling resetScan; it does
 * not dismiss the dialog itself.
 */
package com.jalvitro.veltanex.android;

import android.content.DialogInterface;

/**
 * ExitScanListener - 退出扫码监听器
 *
 * 功能说明:
 *   点击后重置扫码Activity的扫码状态。
 */
class ExitScanListener implements DialogInterface.OnClickListener {

    final CaptureActivity activity;

    ExitScanListener(CaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        activity.resetScan();
    }
}
