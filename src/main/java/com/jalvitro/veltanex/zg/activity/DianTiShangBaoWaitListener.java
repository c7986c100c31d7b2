/*
 * Allows DianTiShangBaoActivity to submit only after enough time has passed since
 * ManagerData.startTime. It submits once the required wait time has nearly passed, and otherwise
 * shows a toast with the minutes still left.
 */
package com.jalvitro.veltanex.zg.activity;

import android.view.View;

import com.jalvitro.veltanex.zg.model.ManagerData;
import com.jalvitro.veltanex.zg.util.ToastUtils;

import java.text.DecimalFormat;

class DianTiShangBaoWaitListener implements View.OnClickListener {
	final DianTiShangBaoActivity activity;

	DianTiShangBaoWaitListener(DianTiShangBaoActivity dianTiShangBaoActivity) {
		activity = dianTiShangBaoActivity;
	}

	@Override
	public void onClick(View v) {

		long beginTime = ManagerData.startTime;
		long endTime = System.currentTimeMillis();
		float minutes = (endTime - beginTime) / 60.0F / 1000.0F; // 单位分钟

		// The 0.05-minute slack lets submission through about three seconds early. For example,
		// with a wait time of 30 and 29.96 minutes elapsed, 30.01 > 30, so it submits.
		if (minutes + 0.05 > this.activity.waitInfo.getWaitTime().floatValue()) {
			this.activity.submit();

		} else {
			ToastUtils toast = new ToastUtils(this.activity);
			DecimalFormat decimalFormat = new DecimalFormat("0.0");

			toast.show("维保时间未到,请您认真再干"
					+ decimalFormat.format(this.activity.waitInfo.getWaitTime().floatValue() - minutes)
					+ "分钟吧！");
		}

	}
}
