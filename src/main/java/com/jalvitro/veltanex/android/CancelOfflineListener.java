/*
 * Negative-button handler for the offline prompt that CaptureHandler shows: it closes the dialog
 * and puts the capture screen back into scanning.
 */
package com.jalvitro.veltanex.android;

import android.content.DialogInterface;

/**
 * CancelOfflineListener - 取消离线处理监听器
 *
 * 功能说明:
 *   用户不选择离线时，关闭弹窗并重置扫码。
 */
class CancelOfflineListener implements DialogInterface.OnClickListener {

    final CaptureHandler handler;

    CancelOfflineListener(CaptureHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        handler.activity.resetScan();
    }
}
