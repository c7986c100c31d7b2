/*
 * Dismisses the clicked dialog and does nothing else, whatever button index arrives.
 */
package com.jalvitro.veltanex.zg.util;

import android.content.DialogInterface;

/**
 * 取消监听
 */
class CancelListener implements DialogInterface.OnClickListener {

    CancelListener(final LocationHelper helper) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
    
}
