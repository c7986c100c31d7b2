/*
 * Opens a WebViewActivity for the tapped content row, passing a URL built from
 * ApiUrls.feasContentDetailUrl plus the entry's id, and the entry's title. It then plays a
 * left-push transition.
 */
package com.jalvitro.veltanex.zg.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.veltanex.zgfeas.R;
import com.veltanex.zgfeas.common.ApiUrls;

class DataBrankItemClickListener implements AdapterView.OnItemClickListener {
	final DataBrankListAcitivity activity;

	DataBrankItemClickListener(DataBrankListAcitivity activity) {
		this.activity = activity;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position,
							long id) {
		Intent intent = new Intent(activity, WebViewActivity.class);
		// The position indexes activity.contentList, so that list must hold the same entries, in
		// the same order, as the adapter's rows.
		intent.putExtra("urlStr", ApiUrls.feasContentDetailUrl
				+ activity.contentList.get(position).getId());
		intent.putExtra("title", activity.contentList.get(position).getContentTitle());

		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.push_left_in,	R.anim.push_left_out);
	}
}
