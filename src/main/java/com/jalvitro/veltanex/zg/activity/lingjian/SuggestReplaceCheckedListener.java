/*
 * Keeps the two status boxes exclusive from the suggest-replace side. Checking suggest-replace
 * unchecks replaced, and unchecking does nothing.
 */
package com.jalvitro.veltanex.zg.activity.lingjian;

import android.widget.CompoundButton;

class SuggestReplaceCheckedListener implements
		CompoundButton.OnCheckedChangeListener {
	final LingJianListEditActivity activity;

	SuggestReplaceCheckedListener(LingJianListEditActivity activity) {
		this.activity = activity;
	}

	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			if (activity.replacedBox.isChecked()) {
				// The replaced box's listener then runs with isChecked false and returns at once,
				// so there is no loop.
				activity.replacedBox.setChecked(false);

			}
		}
	}
}
