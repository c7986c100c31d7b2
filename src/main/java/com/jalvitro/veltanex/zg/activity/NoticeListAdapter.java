/*
 * Shows each notice's title and creation time in list_sys_message_item rows. A new row is inflated
 * and its two text views are cached in a ViewHolder tag. A recycled row reads the views back from
 * that tag, so findViewById runs once per row view. The row count comes straight from the contents
 * list, which must not be null.
 */
package com.jalvitro.veltanex.zg.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.veltanex.zgfeas.R;
import com.jalvitro.veltanex.zg.model.FeasContent;

import java.util.List;

/**
 * 系统公告列表适配器
 */
class NoticeListAdapter extends BaseAdapter
{
    private List<FeasContent> contents;//内容
    private TextView titleText;//标题
    private TextView bottomText;//底部信息框
    private Context context;//应用Context
    private LayoutInflater inflater;//布局对象
    /**
     * These fields hold the views and item of the row being bound only during one getView call and
     * carry nothing between calls.
     */
    private ViewHolder holder = null;//Adapter视图包装对象
    private FeasContent content;//消息内容
    final NoticeActivity activity;//宿主Activity


    public NoticeListAdapter(NoticeActivity owner, Context context, List contents)
    {
        super();
        this.activity = owner;
        this.contents = contents;
        this.context = context;
        this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public int getCount()
    {
        return contents.size();
    }

    @Override
    public Object getItem(int position)
    {
        return null;
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        if (convertView == null)
        {
            // Inflates without a parent, and the list attaches the row itself.
            convertView = inflater.inflate(R.layout.list_sys_message_item, null);
            titleText = (TextView) convertView.findViewById(R.id.txt_left);
            bottomText = (TextView) convertView.findViewById(R.id.txt_bottom);

            holder = new ViewHolder();
            holder.bottomText = bottomText;
            holder.titleText = titleText;
            convertView.setTag(holder);

        }
        else
        {
            holder = (ViewHolder) convertView.getTag();

            bottomText = holder.bottomText;
            titleText = holder.titleText;
        }
        // position indexes contents directly, so the list must not change without
        // notifyDataSetChanged being called.
        content = contents.get(position);
        bottomText.setText(content.getCreateTime());
        titleText.setText(content.getContentTitle());
        return convertView;
    }
}
