/*
 * Aborts the activity's running HTTP request when the back key reaches the progress dialog.
 */
package com.jalvitro.veltanex.zg.activity;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Key listener that aborts an in-flight request when the back key is pressed.
 */
class RequestAbortKeyListener implements DialogInterface.OnKeyListener {

    final LocationOverlayActivity activity;

    RequestAbortKeyListener(LocationOverlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The request may be null or already aborted, so abort is called only once per live
            // request.
            if (null != activity.httpTask.request && !activity.httpTask.request.isAborted()) {
                activity.httpTask.request.abort();
            }
        }
        // Returning false leaves the event unconsumed, so the dialog's usual back handling still
        // runs.
        return false;
    }
}
