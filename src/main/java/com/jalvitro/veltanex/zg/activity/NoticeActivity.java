/*
 * Lists the notices stored in the local feasContent table, newest createTime first. Tapping an
 * item is handled by NoticeItemClickListener, which gets the same list.
 */
package com.jalvitro.veltanex.zg.activity;

import android.os.Bundle;
import android.util.Log;
import android.widget.ListView;
import android.widget.TextView;

import com.veltanex.platform.base.BaseFeasActivity;
import com.veltanex.platform.base.BaseService;
import com.veltanex.zgfeas.R;
import com.jalvitro.veltanex.zg.model.FeasContent;

import java.util.ArrayList;
import java.util.List;

/**
 * 系统公告列表（登录时同步到本地的公告），点击打开公告详情
 */
public class NoticeActivity extends BaseFeasActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.notice);
		super.onCreate(savedInstanceState);
		goBack();
		((TextView) findViewById(R.id.txt_title)).setText(R.string.main_gg);

		// Starts as an empty list so that, if the query throws, the adapter and click listener
		// still receive a list.
		List<FeasContent> notices = new ArrayList<FeasContent>();
		try {
			notices = new BaseService<FeasContent>() {}.getBySql(null,
					"select * from feasContent order by createTime desc");
		} catch (Exception e) {
			// The error is only logged; the screen stays open with the empty list.
			Log.e("NoticeActivity", "Exception" + e);
		}
		ListView listView = (ListView) findViewById(R.id.list_view);
		listView.setAdapter(new NoticeListAdapter(this, this, notices));
		listView.setOnItemClickListener(new NoticeItemClickListener(this, notices));
	}
}
