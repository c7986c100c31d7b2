/*
 * Drives an in-app update. checkUpdate asks the user; on confirm, UpdateConfirmListener calls
 * showProgressDialog, which shows a progress dialog and starts ApkDownloadThread. The thread
 * writes into apkFile and sends progress, finish or failure codes to UpdateHandler on the main
 * thread. UpdateHandler moves the bar and calls installApk when the download finishes. The
 * cancelled flag is shared by the dialog's cancel button and the download thread, and is volatile
 * so the thread sees the change.
 */
package com.jalvitro.veltanex.zg.helper;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.widget.ProgressBar;

import com.jalvitro.veltanex.zg.util.StorageUtils;
import com.veltanex.zgfeas.R;

import java.io.File;

/**
 * 应用内更新：提示新版本，下载安装包并调用系统安装
 */
public class UpdateManager {
    /** 下载进度 */
    static final int DOWNLOAD_PROGRESS = 1;
    /** 下载完成 */
    static final int DOWNLOAD_FINISH = 2;
    /** 下载失败 */
    static final int DOWNLOAD_FAILED = 3;

    /**
     * Used to build dialogs and to start the installer.
     */
    final Context context;
    /** 安装包下载地址 */
    final String apkUrl;
    /** 下载后的安装包文件 */
    final File apkFile;
    /** 主线程Handler，用于更新进度 */
    final UpdateHandler handler;
    /** 是否允许取消下载（强制更新时不允许） */
    boolean cancelable = false;
    /** 用户取消下载 */
    volatile boolean cancelled = false;
    /**
     * downloadDialog and progressBar are set by showProgressDialog, and UpdateHandler uses both,
     * so download messages must only arrive after that call.
     */
    Dialog downloadDialog;
    ProgressBar progressBar;

    public UpdateManager(Context context, String apkUrl) {
        this.context = context;
        this.apkUrl = apkUrl;
        // Falls back to the app's private files directory when external storage is not mounted;
        // the file name is the same in both places.
        File dir = StorageUtils.isExternalStorageMounted() ? Environment
                .getExternalStorageDirectory() : context.getFilesDir();
        this.apkFile = new File(dir, "zgfeas.apk");
        this.handler = new UpdateHandler(this);
    }

    /**
     * 提示发现新版本，由用户选择立即更新或以后再说
     */
    public void checkUpdate() {
        // Only this prompt enables cancel. Calling showProgressDialog directly leaves cancelable
        // false, so that download dialog has no cancel button.
        cancelable = true;
        new AlertDialog.Builder(context)
                .setTitle(R.string.hint)
                .setMessage(R.string.update_notice)
                .setPositiveButton(R.string.update_now, new UpdateConfirmListener(this))
                .setNegativeButton(R.string.update_later, null)
                .show();
    }

    /**
     * 显示下载进度对话框并开始下载
     */
    public void showProgressDialog() {
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(R.string.update_downloading)
                .setView(progressBar)
                .setCancelable(false);
        if (cancelable) {
            builder.setNegativeButton(R.string.cancle, new DownloadCancelListener(this));
        }
        downloadDialog = builder.show();
        // Reset before each download so an earlier cancel does not stop the new thread at once.
        cancelled = false;
        new ApkDownloadThread(this).start();
    }

    /**
     * 调用系统安装下载好的安装包
     */
    void installApk() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
        // NEW_TASK lets the installer start even when context is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 当前版本名称
     */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // An empty string is returned when the package can't be found.
            return "";
        }
    }
}
