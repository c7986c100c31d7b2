/*
 * Opens the tapped notice in WebViewActivity, passing a detail URL built from the notice's id and
 * its title, then plays a slide-left transition. notices must be in the same order as the list
 * shown, because position indexes it directly.
 */
package com.jalvitro.veltanex.zg.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.veltanex.zgfeas.R;
import com.veltanex.zgfeas.common.ApiUrls;
import com.jalvitro.veltanex.zg.model.FeasContent;

import java.util.List;

/**
 * 系统公告控件元素被点击事件监听
 */
class NoticeItemClickListener implements AdapterView.OnItemClickListener
{
    private final List notices;//内容
    final NoticeActivity activity;//宿主Activity

    NoticeItemClickListener(NoticeActivity owner, List notices)
    {
        this.activity = owner;
        this.notices = notices;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("urlStr", ApiUrls.feasContentDetailUrl + ((FeasContent) notices.get(position)).getId());
        intent.putExtra("title", ((FeasContent) notices.get(position)).getContentTitle());
        activity.startActivity(intent);


        // Called after startActivity so the transition applies to that launch.
        activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }
}
