/*
 * Save button listener that delegates to saveItem, which validates, writes the record and finishes
 * the activity.
 */
package com.jalvitro.veltanex.zg.activity.lingjian;

import android.view.View;

class SaveItemClickListener implements View.OnClickListener {
	final LingJianListEditActivity activity;

	SaveItemClickListener(LingJianListEditActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.saveItem();
	}
}
