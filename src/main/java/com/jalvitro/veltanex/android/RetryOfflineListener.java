/*
 * Positive-button handler for the offline prompt. It marks the pending FeasRequest offline, stores
 * it through FeasRequestService, then lets the capture screen go on as if the customer had loaded.
 */
package com.jalvitro.veltanex.android;

import android.content.DialogInterface;

import com.veltanex.platform.http.FeasRequest;
import com.veltanex.platform.http.FeasRequestService;

/**
 * RetryOfflineListener - 重试离线处理监听器
 *
 * 功能说明:
 *   在网络不稳定时，用户选择"离线"后，设置请求为离线模式并保存，
 *   然后通知扫码Activity继续处理。
 *
 * 核心字段:
 *   request - FeasRequest字段：待处理的离线请求
 */
class RetryOfflineListener implements DialogInterface.OnClickListener {

    final CaptureHandler handler;

    private final FeasRequest request;

    RetryOfflineListener(CaptureHandler handler, FeasRequest request) {
        this.handler = handler;
        this.request = request;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();

        FeasRequestService service = new FeasRequestService();
        // Set before save so the stored request carries the offline flag.
        request.setIsOffline(true);
        service.save(null, request);
        handler.activity.onCustomerLoaded();

    }
}
