/*
 * Lists the locally stored feasContent rows, newest first, with DataBrankAdapter.
 * DataBrankItemClickListener handles taps on the rows.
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
 * 资料库列表（本地同步的内容），点击打开内容详情
 */
public class DataBrankListAcitivity extends BaseFeasActivity {
	List<FeasContent> contentList = new ArrayList<FeasContent>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.data_brank_list);
		super.onCreate(savedInstanceState);
		goBack();
		((TextView) findViewById(R.id.txt_title)).setText(R.string.data_brank_title);

		try {
			// Rows are ordered by createTime descending. On an exception the field keeps the empty
			// list it was created with, so the list shows no rows instead of failing.
			contentList = new BaseService<FeasContent>() {}.getBySql(null,
					"select * from feasContent order by createTime desc");
		} catch (Exception e) {
			Log.e("DataBrankListAcitivity", "Exception" + e);
		}
		ListView listView = (ListView) findViewById(R.id.list_view);
		// The same list object is handed to the adapter, so the adapter and the click listener see
		// the same rows.
		listView.setAdapter(new DataBrankAdapter(this, this, contentList));
		listView.setOnItemClickListener(new DataBrankItemClickListener(this));
	}
}
