/*
 * Timer task that, when its Timer fires it on the timer's own thread, passes the stored message to
 * LoginActivity.uploadLocalLogs.
 */
package com.veltanex.zgfeas.ui;

import java.util.TimerTask;

class DelayedLoginTask extends TimerTask {
	final LoginActivity activity;
	private final String message;

	DelayedLoginTask(LoginActivity activity, String message) {
		this.activity = activity;
		this.message = message;
	}

	public void run() {
		activity.uploadLocalLogs(this.message);
	}
}
