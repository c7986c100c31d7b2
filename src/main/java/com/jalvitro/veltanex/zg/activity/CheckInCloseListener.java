/*
 * Closes the check-in page with the slide-right animation that the page's other exits also use.
 */
package com.jalvitro.veltanex.zg.activity;

import android.view.View;

import com.veltanex.zgfeas.R;

/**
 * 签到页返回按钮：关闭页面
 */
class CheckInCloseListener implements View.OnClickListener {
	final CheckInActivity activity;

	CheckInCloseListener(CheckInActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
		activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
	}
}
