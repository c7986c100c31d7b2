/*
 * Forwards every view click to CustomerInfoActivity.handleViewClick with the clicked view's id, so
 * one instance can serve several buttons.
 */
package com.jalvitro.veltanex.zg.activity;

import android.view.View;

class CustomerInfoClickListener implements View.OnClickListener {
	final CustomerInfoActivity activity;

	CustomerInfoClickListener(CustomerInfoActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		CustomerInfoActivity.handleViewClick(activity, v.getId());
	}
}
