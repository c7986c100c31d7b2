/*
 * Positive-button handler for the NFC confirmation dialog: it hands the Customer fixed at
 * construction to CaptureNFCActivity.openCustomer on click.
 */
package com.jalvitro.veltanex.android;

import android.content.DialogInterface;

import com.jalvitro.veltanex.zg.model.Customer;

/**
 * ConfirmCustomerListener - 确认客户监听器
 *
 * 功能说明:
 *   在NFC扫码确认弹窗上点击"确认"按钮后的响应监听器，
 *   将选中的客户交给CaptureNFCActivity处理。
 *
 * 核心字段:
 *   customer - Customer字段：待拜访的客户对象
 */
class ConfirmCustomerListener implements DialogInterface.OnClickListener {

    final CaptureNFCActivity activity;

    /**
     * Captured once per dialog, so each dialog opens the customer it was built for.
     */
    private final Customer customer;

    ConfirmCustomerListener(CaptureNFCActivity activity, Customer customer) {
        this.activity = activity;
        this.customer = customer;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        activity.openCustomer(customer);
    }

}
