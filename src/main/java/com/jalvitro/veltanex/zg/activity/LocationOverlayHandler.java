package com.jalvitro.veltanex.zg.activity;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.veltanex.zgfeas.R;
import com.veltanex.zgfeas.common.XmlResponseParser;
import com.jalvitro.veltanex.zg.helper.CustomerService;
import com.jalvitro.veltanex.zg.util.StringUtils;
import com.jalvitro.veltanex.zg.util.ToastUtils;

/**
 * Handler for LocationOverlayActivity that processes the XML submit response.
 *
 * <p>On message type 0, it parses the XML response;
 * if the server signals an error, the error message is surfaced via the
 * activity's toast utility, otherwise a success toast is shown and the
 * activity is finished. On message type 1 the message text is shown.</p>
 */
class LocationOverlayHandler extends Handler {

    /**
     * Kept across messages and only updated when a non-empty response is parsed. An empty or
     * failing response reuses the previous outcome.
     */
    private boolean hasError;

    final LocationOverlayActivity activity;

    LocationOverlayHandler(LocationOverlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Runs for every message, before any branching.
        activity.onRequestFinished();
        if (msg.what == 0) {
            // The customer is marked applied before the response is parsed, so error responses
            // mark it too.
            CustomerService.markApplied(activity.customer, true);
            try {
                if (msg != null) {
                    // msg.obj must be non-null because toString is called on it.
                    String xml = msg.obj.toString();
                    if (!StringUtils.isEmpty(xml)) {
                        XmlResponseParser.getInstance().parse(xml);
                        hasError = XmlResponseParser.getInstance().hasError();
                    }
                }
            } catch (Exception e) {
                Log.e("LocationOverlayActivity", "Exception", e);
            }
            if (hasError) {
                // Error text comes from the parser. Success uses a fresh ToastUtils and then
                // finishes the activity.
                String responseMsg = XmlResponseParser.getInstance().takeMessage();
                activity.toastUtils.show(responseMsg);
            } else {
                new ToastUtils(activity).show(activity.getResources().getString(R.string.update_success));
                activity.finish();
            }
        } else if (msg.what == 1) {
            if (msg != null && !StringUtils.isEmpty(msg.obj.toString())) {
                activity.toastUtils.show(msg.obj.toString());
            }
        }
    }
}
