/*
 * Dialog click handler that calls resetScan on the capture screen; its click body matches
 * ExitScanListener's, so either one puts scanning back.
 */
package com.jalvitro.veltanex.android;

import android.content.DialogInterface;

/**
 * RescanListener - 重新扫描监听器
 *
 * 功能说明:
 *   点击后重置扫码Activity的扫码状态。
 */
class RescanListener implements DialogInterface.OnClickListener {

    final CaptureActivity activity;

    RescanListener(CaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        activity.resetScan();
    }
}
