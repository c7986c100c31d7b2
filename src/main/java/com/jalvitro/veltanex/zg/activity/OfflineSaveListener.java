package com.jalvitro.veltanex.zg.activity;

import android.content.DialogInterface;

import com.veltanex.platform.http.FeasRequest;
import com.veltanex.platform.http.FeasRequestService;

/**
 * Simple OnClickListener that flags the given request as offline and queues it
 * via FeasRequestService.save(), then finishes the parent activity.
 */
class OfflineSaveListener implements DialogInterface.OnClickListener {

    private final FeasRequest request;
    final LocationResultHandler handler;

    OfflineSaveListener(LocationResultHandler handler, FeasRequest request) {
        this.handler = handler;
        this.request = request;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        FeasRequestService service = new FeasRequestService();
        // The flag is set before save so the stored request carries it.
        request.setIsOffline(true);
        service.save(null, request);
        // The activity finishes whatever save does. The handler is used only to reach the
        // activity.
        handler.activity.finish();
    }
}
