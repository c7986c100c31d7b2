/*
 * Uses the same recycling scheme as CustomerAdapter but for a richer row layout. A new row has
 * seven views looked up, five TextViews and two ImageViews, and stored in a DetailViewHolder tag;
 * a reused row reads them back. Binding then writes code, place, name and last visit time from the
 * Customer at that position.
 */
package com.jalvitro.veltanex.zg.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.veltanex.zgfeas.R;
import com.jalvitro.veltanex.zg.model.Customer;

import java.util.List;

/**
 * CustomerDetailAdapter - 客户详情列表适配器类。
 *
 * 与CustomerAdapter类似，采用ViewHolder模式，但额外缓存以下视图：
 * - middle_left_top_text: 中间偏左上方文本
 * - middle_bottom_img: 中间偏下方的图片
 * - is_location_img: 定位状态图片
 *
 */
public class CustomerDetailAdapter extends BaseAdapter {

    /** 上下文 */
    private Context context;
    /** LayoutInflater实例 */
    private LayoutInflater inflater;
    /** 数据源列表 */
    private List<Customer> customers;
    /** 布局资源ID */
    private int layoutId;

    public CustomerDetailAdapter(Context context, List<Customer> customers, int layoutId){
        this.context = context;
        this.customers = customers;
        this.layoutId = layoutId;
        // Fetched from the context once; getView needs it for every new row.
        inflater = (LayoutInflater) context.getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return customers.size();
    }

    @Override
    public Object getItem(int position) {
        return customers.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the item id, so an id follows the slot, not the customer.
        return position;
    }

    /**
     * 获取每个Item的View实例，含附加视图组件的初始化。
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent){
        TextView codeText;
        TextView middleTopText;
        TextView placeText;
        TextView nameText;
        TextView lastVisitText;
        ImageView isLocationImg;
        ImageView middleBottomImg;

        if (convertView == null){
            // A null parent means the layout params on the layout's root are not applied.
            convertView = inflater.inflate(layoutId, null);
            // Each lookup needs a matching id in the supplied layout; a missing text id gives
            // null, and setText on it below would throw.
            codeText = (TextView) convertView.findViewById(R.id.left_top_text);
            placeText = (TextView) convertView.findViewById(R.id.middle_left_text);
            middleTopText = (TextView) convertView.findViewById(R.id.middle_left_top_text);
            nameText = (TextView) convertView.findViewById(R.id.right_top_text);
            lastVisitText = (TextView) convertView.findViewById(R.id.left_bottom_text);
            middleBottomImg = (ImageView) convertView.findViewById(R.id.middle_bottom_img);
            isLocationImg = (ImageView) convertView.findViewById(R.id.is_location_img);

            DetailViewHolder holder = new DetailViewHolder(this);
            holder.codeText = codeText;
            holder.placeText = placeText;
            holder.middleTopText = middleTopText;
            holder.nameText = nameText;
            holder.lastVisitText = lastVisitText;
            holder.middleBottomImage = middleBottomImg;
            holder.locationImage = isLocationImg;
            convertView.setTag(holder);
        } else {
            // The cast assumes recycled rows come from this adapter; a row tagged by
            // CustomerAdapter would throw here.
            DetailViewHolder holder = (DetailViewHolder) convertView.getTag();
            codeText = holder.codeText;
            placeText = holder.placeText;
            middleTopText = holder.middleTopText;
            nameText = holder.nameText;
            lastVisitText = holder.lastVisitText;
            middleBottomImg = holder.middleBottomImage;
            isLocationImg = holder.locationImage;
        }
        
        // Texts are rewritten on every call, so a recycled row never shows the previous customer's
        // values.
        Customer customer = customers.get(position);
        codeText.setText(customer.getCode());
        placeText.setText(customer.getPlace());
        nameText.setText(customer.getName());
        lastVisitText.setText(customer.getLastVisitTime());

        return convertView;
    }
}
