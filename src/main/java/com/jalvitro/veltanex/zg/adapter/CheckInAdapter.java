/*
 * Customer list adapter for the check-in screen. It adds nothing to CustomerAdapter and passes its
 * arguments straight through.
 */
package com.jalvitro.veltanex.zg.adapter;

import android.content.Context;

import com.jalvitro.veltanex.zg.model.Customer;

import java.util.List;

/**
 * CheckInAdapter - 签到页面附近客户列表适配器，显示方式与客户列表相同。
 */
public class CheckInAdapter extends CustomerAdapter {

    public CheckInAdapter(Context context, List<Customer> customers, int layoutId) {
        super(context, customers, layoutId);
    }
}
