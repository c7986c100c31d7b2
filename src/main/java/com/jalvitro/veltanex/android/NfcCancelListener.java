/*
 * Cancel-button handler for the NFC prompt; on click it only calls cancelScan on
 * CaptureNFCActivity.
 */
package com.jalvitro.veltanex.android;

import android.content.DialogInterface;

/**
 * NFC提示框取消点击事件
 *
 */
class NfcCancelListener implements DialogInterface.OnClickListener {
    final CaptureNFCActivity activity;

    NfcCancelListener(CaptureNFCActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        activity.cancelScan();
    }
}
