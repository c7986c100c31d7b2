/*
 * Click handler that passes straight on to save() on the DianTiWeiBaoItemActivity it was built
 * with.
 */
package com.jalvitro.veltanex.zg.activity;

import android.view.View;

class DianTiWeiBaoItemClickListener implements View.OnClickListener {
	final DianTiWeiBaoItemActivity activity;
	
	DianTiWeiBaoItemClickListener(DianTiWeiBaoItemActivity dianTiWeiBaoItemActivity) {
		activity = dianTiWeiBaoItemActivity;
	}

	@Override
	public void onClick(View v) {
		activity.save();
	}
}
