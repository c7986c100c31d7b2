/*
 * Holder stored as a row's tag by CustomerAdapter. It carries the row's four TextViews so later
 * getView calls skip the lookups, and it keeps the adapter that created it.
 */
package com.jalvitro.veltanex.zg.adapter;

import android.widget.TextView;

/**
 * CustomerViewHolder - 单客户项的ViewHolder容器类。
 *
 * 采用ViewHolder设计模式，缓存列表项视图元素的引用，
 * 避免重复调用findViewById()。
 * 作为列表项View的Tag保存，封装当前项的所有视图引用。
 *
 */
final class CustomerViewHolder {

    /** 客户代码文本控件 */
    public TextView codeText;
    /** 所在地文本控件 */
    public TextView placeText;
    /** 客户名称文本控件 */
    public TextView nameText;
    /** 最后拜访时间文本控件 */
    public TextView lastVisitText;

    /** 外部CustomerAdapter的引用 */
    final CustomerAdapter adapter;

    CustomerViewHolder(CustomerAdapter adapter) {
        this.adapter = adapter;
    }
}
