/*
 * Downloads the update package from manager.apkUrl into manager.apkFile and reports to the
 * manager's handler. It sends progress percentages while copying, then either finish or failure.
 */
package com.jalvitro.veltanex.zg.helper;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 后台下载安装包，通过Handler通知进度
 */
class ApkDownloadThread extends Thread {
    final UpdateManager manager;

    ApkDownloadThread(UpdateManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(manager.apkUrl).openConnection();
            conn.connect();
            int length = conn.getContentLength();
            InputStream is = conn.getInputStream();
            FileOutputStream fos = new FileOutputStream(manager.apkFile);
            byte[] buf = new byte[8192];
            // A long, so count * 100 does not overflow on large files.
            long count = 0;
            int read;
            // The cancel flag is checked before each read, so a cancel stops the copy within one 8
            // KB buffer and no finish message follows.
            while (!manager.cancelled && (read = is.read(buf)) != -1) {
                fos.write(buf, 0, read);
                count += read;
                // getContentLength is -1 when the server sends no length, and then no progress is
                // reported. Example: 4096 of 8192 bytes gives arg1 = 409600 / 8192 = 50.
                if (length > 0) {
                    manager.handler.obtainMessage(UpdateManager.DOWNLOAD_PROGRESS,
                            (int) (count * 100 / length), 0).sendToTarget();
                }
            }
            fos.close();
            is.close();
            conn.disconnect();
            if (!manager.cancelled) {
                manager.handler.sendEmptyMessage(UpdateManager.DOWNLOAD_FINISH);
            }
        } catch (IOException e) {
            e.printStackTrace();
            // Any IOException, from connecting, reading or writing, ends in DOWNLOAD_FAILED.
            manager.handler.sendEmptyMessage(UpdateManager.DOWNLOAD_FAILED);
        }
    }
}
