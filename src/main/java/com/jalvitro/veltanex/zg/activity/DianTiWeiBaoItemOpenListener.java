/*
 * Opens PutDisplayActivity for the activity's current item, passing the item's id as the "id"
 * extra and using a left-slide transition.
 */
package com.jalvitro.veltanex.zg.activity;

import android.content.Intent;
import android.view.View;

import com.veltanex.zgfeas.R;

class DianTiWeiBaoItemOpenListener implements View.OnClickListener {
	final DianTiWeiBaoItemActivity activity;
	
	DianTiWeiBaoItemOpenListener(DianTiWeiBaoItemActivity dianTiWeiBaoItemActivity) {
		activity = dianTiWeiBaoItemActivity;
	}
	
	@Override
	public void onClick(View v) {
		Intent putDisplayIntent = new Intent(activity,PutDisplayActivity.class);
		putDisplayIntent.putExtra("id", activity.item.getId());
		activity.startActivity(putDisplayIntent);
		// This must come right after startActivity to replace the default animation for this
		// launch.
		activity.overridePendingTransition(R.anim.push_left_in,
				R.anim.push_left_out);
	}
}
