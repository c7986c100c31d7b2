/*
 * "Update now" button: it closes the prompt, then showProgressDialog opens the progress dialog and
 * starts the download.
 */
package com.jalvitro.veltanex.zg.helper;

import android.content.DialogInterface;

/**
 * 点击“立即更新”：开始下载
 */
class UpdateConfirmListener implements DialogInterface.OnClickListener {
    final UpdateManager manager;

    UpdateConfirmListener(UpdateManager manager) {
        this.manager = manager;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        manager.showProgressDialog();
    }
}
