/*
 * Receives reverse-geocoding results for the check-in page. A successful address is stored on the
 * activity and a redraw is requested; an error code or null address leaves the previous address in
 * place.
 */
package com.jalvitro.veltanex.zg.activity;

import com.baidu.mapapi.MKSearchListener;

/**
 * 签到页地址解析回调：记下当前地址并刷新提示
 */
class CheckInSearchListener implements MKSearchListener {
	final CheckInActivity activity;

	CheckInSearchListener(CheckInActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onGetAddrResult(String address, int iError) {
		if (iError != 0 || address == null) {
			return;
		}
		activity.addressText = address;
		// The view is not touched here; the handler's handleMessage rebuilds the text from
		// addressText.
		activity.messageHandler.sendEmptyMessage(CheckInMessageHandler.REFRESH_MESSAGE);
	}
}
