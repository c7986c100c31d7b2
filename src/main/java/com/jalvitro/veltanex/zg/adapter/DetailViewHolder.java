/*
 * Row tag for CustomerDetailAdapter, holding the row's five TextViews and two ImageViews. It is
 * filled right after inflation and read back when the row is recycled; the adapter that created it
 * is kept in a final field.
 */
package com.jalvitro.veltanex.zg.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * DetailViewHolder - 客户详情项的ViewHolder容器类。
 *
 * 相比CustomerViewHolder增加了对middle_left_top_text和图片视图的引用，
 * 存储客户详细信息列表项中的视图组件。
 *
 */
final class DetailViewHolder {

    /** 客户代码文本控件 */
    public TextView codeText;
    /** 所在地文本控件 */
    public TextView placeText;
    /** 中间偏左上方文本控件 */
    public TextView middleTopText;
    /** 客户名称文本控件 */
    public TextView nameText;
    /** 最后拜访时间文本控件 */
    public TextView lastVisitText;
    /** 中间下方的图片 */
    public ImageView middleBottomImage;
    /** 定位状态图片 */
    public ImageView locationImage;

    /** 外部CustomerDetailAdapter的引用 */
    final CustomerDetailAdapter adapter;

    DetailViewHolder(CustomerDetailAdapter adapter) {
        this.adapter = adapter;
    }
}
