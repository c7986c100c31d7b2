/*
 * Back button for WebViewActivity: it steps back through the web view's history and closes the
 * screen, with a right-slide animation, only once there is no page to return to.
 */
package com.jalvitro.veltanex.zg.activity;

import android.view.View;

import com.veltanex.zgfeas.R;

/**
 * 网页返回按钮：能后退则后退，否则关闭页面
 */
class WebBackClickListener implements View.OnClickListener {
	final WebViewActivity activity;

	WebBackClickListener(WebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.webView.canGoBack()) {
			activity.webView.goBack();
		} else {
			activity.finish();
			activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
		}
	}
}
