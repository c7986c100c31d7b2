/*
 * Opens LingJianListEditActivity to edit the part record at the captured position. It passes that
 * position along with the record serialized as JSON, so the editor can prefill its fields and
 * later replace the entry at that index.
 */
package com.jalvitro.veltanex.zg.activity.lingjian;

import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.veltanex.zgfeas.R;

class EditItemClickListener implements View.OnClickListener {
	private final int position;
	final LingJianListAdapter adapter;

	EditItemClickListener(LingJianListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	public void onClick(View v) {
		Intent intent = new Intent(adapter.activity,
				LingJianListEditActivity.class);
		intent.putExtra("title", "零件更换详情");
		intent.putExtra("position", position);
		intent.putExtra("changePartLogJson",
				JSON.toJSONString(adapter.activity.adapter.getItem(position)));
		adapter.activity.startActivity(intent);
		adapter.activity.overridePendingTransition(R.anim.push_left_in,
				R.anim.push_left_out);
	}
}
