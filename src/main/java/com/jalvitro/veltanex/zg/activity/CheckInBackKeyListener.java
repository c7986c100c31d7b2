/*
 * Handles the back key on the check-in page's progress dialog. It aborts a running HTTP request
 * and dismisses the dialog. Then it either closes the page or, while a location fix is still
 * pending, stops location updates and puts the page back in its idle state.
 */
package com.jalvitro.veltanex.zg.activity;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.veltanex.zgfeas.R;
import com.veltanex.zgfeas.ui.BMapApiApp;

/**
 * 签到页进度框的返回键：取消请求或定位，需要时关闭页面
 */
class CheckInBackKeyListener implements DialogInterface.OnKeyListener {
	final CheckInActivity activity;
	private final boolean shouldGoBack;

	CheckInBackKeyListener(CheckInActivity activity, boolean shouldGoBack) {
		this.activity = activity;
		this.shouldGoBack = shouldGoBack;
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// 取消请求
			if (activity.httpClient.request != null && !activity.httpClient.request.isAborted()) {
				// The request is aborted only when it exists and has not already been aborted.
				activity.httpClient.request.abort();
			}
			activity.dismissProgressDialog();
			// With shouldGoBack the page closes; otherwise cleanup runs only when no location has
			// arrived yet.
			if (shouldGoBack) {
				activity.finish();
				activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
			} else if (!activity.locationReady) {
				// 取消定位
				BMapApiApp app = (BMapApiApp) activity.getApplication();
				app.mapManager.getLocationManager().removeUpdates(activity.locationListener);
				// The wake lock is released only when it was acquired, which keeps acquire and
				// release paired with LocateClickListener.
				if (activity.wakeLockHeld) {
					activity.wakeLock.release();
					activity.wakeLockHeld = false;
				}
				activity.locationDisabled = true;
				// Clearing refreshing lets LocateClickListener start a new location request later.
				activity.refreshing = false;
			}
		}
		// Returns false, so the dialog still runs its own handling of the key.
		return false;
	}
}
