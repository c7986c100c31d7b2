/*
 * Retry-button handler for the NFC prompt that asks CaptureNFCActivity to scan again through
 * retryScan; it never calls finish, so the screen stays open.
 */
package com.jalvitro.veltanex.android;

import android.content.DialogInterface;

/**
 * NfcRetryListener - NFC重试监听器
 *
 * 功能说明:
 *   点击"重新扫描"后，通知CaptureNFCActivity重新扫描。
 */
class NfcRetryListener implements DialogInterface.OnClickListener {

    final CaptureNFCActivity activity;

    NfcRetryListener(CaptureNFCActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        activity.retryScan();
    }
}
