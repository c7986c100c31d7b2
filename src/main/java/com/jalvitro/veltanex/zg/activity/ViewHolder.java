/*
 * Holds a notice row's two text views, cached as the row's tag.
 */
package com.jalvitro.veltanex.zg.activity;

import android.widget.TextView;

/**
 * 系统公共适配器视图元素对象
 */
class ViewHolder
{
    TextView bottomText;//底部信息框
    TextView titleText;//标题
}
