/*
 * Dialog click handler that ends CaptureNFCActivity with finish, returning to whatever screen sits
 * below it in the back stack.
 */
package com.jalvitro.veltanex.android;

import android.content.DialogInterface;

/**
 * FinishNfcListener - 结束NFC监听器
 *
 * 功能说明:
 *   点击后关闭CaptureNFCActivity。
 */
class FinishNfcListener implements DialogInterface.OnClickListener {

    final CaptureNFCActivity activity;

    FinishNfcListener(CaptureNFCActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        activity.finish();
    }
}
