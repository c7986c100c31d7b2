/*
 * Dialog button handler that finishes DianTiShangBaoActivity and then every activity recorded in
 * the shared ManagerData.listActivity. It empties that list afterwards so the same activities are
 * not finished again.
 */
package com.jalvitro.veltanex.zg.activity;

import android.content.DialogInterface;

import com.veltanex.platform.base.BaseFeasActivity;
import com.jalvitro.veltanex.zg.model.ManagerData;

class DianTiShangBaoExitListener implements DialogInterface.OnClickListener {
	final DianTiShangBaoActivity activity;

	DianTiShangBaoExitListener(DianTiShangBaoActivity dianTiShangBaoActivity) {
		activity = dianTiShangBaoActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
		for (BaseFeasActivity activity : ManagerData.listActivity) {
			activity.finish();
		}
		ManagerData.listActivity.clear();
	}
}
