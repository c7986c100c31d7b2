/*
 * Lists FeasManItem entries, one row each, with the item's name and an action button whose color
 * and label follow getIsUnusual. Each getView attaches a new ItemButtonListener bound to that
 * row's item. A click records the item on CustomerService's current object and calls openDetail,
 * which opens DianTiWeiBaoItemActivity titled with the item's name. The activity field is not set
 * by the constructor and must be assigned before any button is clicked.
 */
package com.jalvitro.veltanex.zg.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.veltanex.zgfeas.R;
import com.jalvitro.veltanex.zg.activity.DianTiShangBaoActivity;
import com.jalvitro.veltanex.zg.activity.DianTiWeiBaoItemActivity;
import com.jalvitro.veltanex.zg.model.FeasManItem;

import java.util.List;

/**
 * DianTiCollectionAdapter - 电梯巡检集合数据适配器。
 *
 * 负责将FeasManItem列表数据映射为列表项视图，点击列表项右侧按钮进入
 * 详情页面。根据异常状态动态切换按钮颜色和文本。
 *
 */
public class DianTiCollectionAdapter extends BaseAdapter {

	/** 上下文 */
    private Context context;
    /** 数据源列表 */
    private List<FeasManItem> items;
    /** 当前选中的FeasManItem */
    FeasManItem selectedItem;
    /** 关联的Activity引用 */
    public DianTiShangBaoActivity activity;


    public  DianTiCollectionAdapter(Context context, List<FeasManItem> items){
        this.context = context;
        this.items = items;
    }
    
    /**
     * 打开巡检详情页面。
     *
     * @param item 选中的巡检项
     */
    final void openDetail(FeasManItem item){
        // Stored before navigating, so selectedItem names the item whose detail screen was last
        // opened.
        selectedItem = item;
        Intent intent = new Intent(activity, DianTiWeiBaoItemActivity.class);
        intent.putExtra("title", item.getName());
        activity.startActivity(intent);
        // Follows startActivity so the slide animation applies to the new screen.
        activity.overridePendingTransition(
        		R.anim.push_left_in, R.anim.push_left_out);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * 获取每个列表项的View实例。
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent){
        if (convertView == null){
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.dianti_collection_item, null);
        }
        // Looked up on every call, because this adapter keeps no holder.
        TextView leftText = (TextView) convertView.findViewById(R.id.left_text);
        Button rightBtn = (Button) convertView.findViewById(R.id.right_edit);
        // A null flag counts as normal, so only an explicit true gets the orange-red button.
        if (items.get(position).getIsUnusual() != null 
        		&& items.get(position).getIsUnusual()){// 异常状态使用橙红色
            rightBtn.setBackgroundColor( 
            		context.getResources().getColor(R.color.orange_red));
            rightBtn.setText("实施维护");
        } else {
            rightBtn.setText("例行检查");
            rightBtn.setBackgroundColor( 
            		context.getResources().getColor(android.R.color.holo_green_light));
        }
        leftText.setText(items.get(position).getName());
        FeasManItem manItem = items.get(position);
        // A new listener per bind replaces the one from the row's previous item, so a recycled
        // button acts on the item it now shows.
        rightBtn.setOnClickListener(
        		new ItemButtonListener(this).withItem(manItem));
        return convertView;
    }
}
