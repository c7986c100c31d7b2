/*
 * Button handler for the scan-result dialog: it always dismisses the dialog and, when built with
 * rescanOnConfirm true, also calls resetScan.
 */
package com.jalvitro.veltanex.android;

import android.content.DialogInterface;

/**
 * ResultDialogListener - 结果弹窗监听器
 *
 * 功能说明:
 *   扫码结果提示弹窗的点击响应监听器，关闭弹窗后
 *   根据构造时传入的rescanOnConfirm参数决定是否重置扫码。
 *
 * 核心字段:
 *   rescanOnConfirm - 为true时关闭弹窗后重置扫码，为false时仅关闭弹窗
 */
class ResultDialogListener implements DialogInterface.OnClickListener {

    private final boolean rescanOnConfirm;

    final CaptureActivity activity;

    ResultDialogListener(CaptureActivity activity, boolean rescanOnConfirm) {
        this.activity = activity;
        this.rescanOnConfirm = rescanOnConfirm;
    }

    @Override
    public void onClick(DialogInterface dialog, int i) {
        // Dismissing first means the dialog closes even when rescanOnConfirm is false.
        dialog.dismiss();

        if (rescanOnConfirm) {
            activity.resetScan();
        }
    }
}
