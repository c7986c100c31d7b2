/*
 * Receives ApkDownloadThread's messages on the main looper, because the progress bar, dialogs and
 * toast may only be touched on that thread.
 */
package com.jalvitro.veltanex.zg.helper;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.jalvitro.veltanex.zg.util.ToastUtils;
import com.veltanex.zgfeas.R;

/**
 * 在主线程更新下载进度，完成后安装
 */
class UpdateHandler extends Handler {
    final UpdateManager manager;

    UpdateHandler(UpdateManager manager) {
        super(Looper.getMainLooper());
        this.manager = manager;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case UpdateManager.DOWNLOAD_PROGRESS:
                // arg1 carries the percentage, 0 to 100, which matches the bar's max of 100.
                manager.progressBar.setProgress(msg.arg1);
                break;
            case UpdateManager.DOWNLOAD_FINISH:
                manager.downloadDialog.dismiss();
                // Closes the progress dialog, then hands the file to the system installer.
                manager.installApk();
                break;
            case UpdateManager.DOWNLOAD_FAILED:
                manager.downloadDialog.dismiss();
                // On failure only a toast is shown; no retry is started.
                new ToastUtils(manager.context).show(
                        manager.context.getString(R.string.update_failed));
                break;
        }
    }
}
