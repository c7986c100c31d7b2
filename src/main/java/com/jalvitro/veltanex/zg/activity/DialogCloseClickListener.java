/*
 * View click listener that finishes its DialogActivity, whichever view was clicked.
 */
package com.jalvitro.veltanex.zg.activity;

import android.view.View;

class DialogCloseClickListener implements View.OnClickListener {
	final DialogActivity activity;

	DialogCloseClickListener(DialogActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.finish();
	}
}
