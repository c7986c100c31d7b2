/*
 * Feeds a list widget with one row per Customer, inflating the caller-supplied layout and filling
 * four text fields: code, name, place and last visit time. Rows are recycled: a new row stores its
 * TextViews in a CustomerViewHolder tag, and a reused row reads them back, so the lookups run once
 * per row object. The list is kept by reference, so changes to it appear once the adapter is
 * notified of them.
 */
package com.jalvitro.veltanex.zg.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.veltanex.zgfeas.R;
import com.jalvitro.veltanex.zg.model.Customer;

import java.util.List;

/**
 * CustomerAdapter - 客户列表适配器类。
 *
 * 负责将客户数据列表转换为列表可显示的视图项。
 * 采用ViewHolder模式，避免重复调用findViewById。
 *
 */
public class CustomerAdapter extends BaseAdapter {

    /** LayoutInflater实例，用于将XML布局文件转换为View对象 */
    private LayoutInflater inflater;
    /** 上下文，用于获取系统服务 */
    private Context context;
    /** 数据源列表，存储客户信息 */
    private List<Customer> customers;
    /** 每个Item的布局资源ID，在构造时由外部传入 */
    private int layoutId;

    public CustomerAdapter(Context context, List<Customer> customers, int layoutId){
        this.context = context;
        this.customers = customers;
        this.layoutId = layoutId;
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
        // The position doubles as the id, so an item's id changes if it moves in the list.
        return position;
    }

    /**
     * 获取每个Item的View实例。
     *
     * @param position 当前Item在列表中的位置
     * @param convertView 可复用的View缓存，为null时表示首次创建
     * @param parent 父容器ViewGroup
     * @return 配置好数据的View实例
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent){
        TextView codeText;
        TextView placeText;
        TextView nameText;
        TextView lastVisitText;

        if (convertView == null){
            // 首次创建：加载布局并初始化ViewHolder
            convertView = inflater.inflate(layoutId, null);
            codeText = (TextView) convertView.findViewById(R.id.left_top_text);
            placeText = (TextView) convertView.findViewById(R.id.middle_left_text);
            nameText = (TextView) convertView.findViewById(R.id.right_top_text);
            lastVisitText = (TextView) convertView.findViewById(R.id.left_bottom_text);

            CustomerViewHolder holder = new CustomerViewHolder(
                    this);
            holder.codeText = codeText;
            holder.nameText = nameText;
            holder.placeText = placeText;
            holder.lastVisitText = lastVisitText;
            convertView.setTag(holder);
        } else {
            // View缓存命中：直接获取ViewHolder中的引用
            CustomerViewHolder holder = (CustomerViewHolder) convertView.getTag();
            codeText = holder.codeText;
            nameText = holder.nameText;
            placeText = holder.placeText;
            lastVisitText = holder.lastVisitText;
        }

        // 绑定客户数据到视图
        Customer customer = customers.get(position);
        // All four fields are set on every call, overwriting text left over from the row's
        // previous customer.
        codeText.setText(customer.getCode());
        nameText.setText(customer.getName());
        placeText.setText(customer.getPlace());
        lastVisitText.setText(customer.getLastVisitTime());

        return convertView;
    }
}
