/*
 * Click listener for the button of the "cannot visit" dialog; its onClick takes no action, so a
 * press only closes the dialog.
 */
package com.jalvitro.veltanex.zg.activity;

import android.content.DialogInterface;

/**
 * 禁止拜访对话框监听器
 */
class CantVisitDialogListener implements DialogInterface.OnClickListener
{
    final CustomerMarkerOverlay owner;

    CantVisitDialogListener(CustomerMarkerOverlay owner)
    {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
    }
}
