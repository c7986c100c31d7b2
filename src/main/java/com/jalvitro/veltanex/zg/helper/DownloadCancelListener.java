/*
 * Cancel button of the download dialog. It sets the manager's cancelled flag, which
 * ApkDownloadThread checks before each read, and closes the dialog.
 */
package com.jalvitro.veltanex.zg.helper;

import android.content.DialogInterface;

/**
 * 点击“取消”：停止下载
 */
class DownloadCancelListener implements DialogInterface.OnClickListener {
    final UpdateManager manager;

    DownloadCancelListener(UpdateManager manager) {
        this.manager = manager;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        manager.cancelled = true;
        dialog.dismiss();
    }
}
