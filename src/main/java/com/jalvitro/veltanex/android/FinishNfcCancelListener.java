/*
 * Dialog click handler that closes CaptureNFCActivity outright; its click body matches
 * FinishNfcListener's, ending the screen rather than rescanning.
 */
package com.jalvitro.veltanex.android;

import android.content.DialogInterface;

/**
 * FinishNfcCancelListener - 结束NFC取消监听器
 *
 * 功能说明:
 *   点击"取消"时直接关闭CaptureNFCActivity。
 */
class FinishNfcCancelListener implements DialogInterface.OnClickListener {

    final CaptureNFCActivity activity;

    FinishNfcCancelListener(CaptureNFCActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        activity.finish();
    }
}
