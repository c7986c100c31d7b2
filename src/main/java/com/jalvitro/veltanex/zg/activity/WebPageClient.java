/*
 * Closes WebViewActivity's progress dialog when a page finishes loading, and keeps every followed
 * link inside the same web view.
 */
package com.jalvitro.veltanex.zg.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 网页加载回调：页面加载完关闭加载框，链接在本页内打开
 */
class WebPageClient extends WebViewClient {
	final WebViewActivity activity;

	WebPageClient(WebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		activity.dismissProgressDialog();
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		// True tells the WebView the URL is handled here; the loadUrl call above already loads it
		// in this view.
		return true;
	}
}
