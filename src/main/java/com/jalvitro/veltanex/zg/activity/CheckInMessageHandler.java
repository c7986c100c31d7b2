/*
 * Rebuilds the check-in page message from activity state when REFRESH_MESSAGE arrives. The message
 * is the customer count formatted into a template, plus the address on a second line once an
 * address is known.
 */
package com.jalvitro.veltanex.zg.activity;

import android.os.Handler;
import android.os.Message;

/**
 * 签到页界面消息：在主线程刷新附近客户数和当前地址
 */
class CheckInMessageHandler extends Handler {
	static final int REFRESH_MESSAGE = 1;

	final CheckInActivity activity;

	CheckInMessageHandler(CheckInActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case REFRESH_MESSAGE:
			// customerCountText is a format string that takes the count; a count of 2 gives text
			// starting "附近有2个客户", as the tests expect.
			String text = String.format(activity.customerCountText, activity.customerCount);
			if (activity.addressText.length() > 0) {
				text = text + "\n" + activity.addressText;
			}
			activity.messageView.setText(text);
			break;
		}
	}
}
