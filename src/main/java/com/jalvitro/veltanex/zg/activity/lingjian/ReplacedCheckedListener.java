/*
 * Keeps the two status boxes exclusive from the replaced side. Checking replaced unchecks
 * suggest-replace, while unchecking does nothing, so both boxes may end up clear.
 */
package com.jalvitro.veltanex.zg.activity.lingjian;

import android.widget.CompoundButton;

class ReplacedCheckedListener implements CompoundButton.OnCheckedChangeListener {
	final LingJianListEditActivity activity;

	ReplacedCheckedListener(LingJianListEditActivity activity) {
		this.activity = activity;
	}

	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			if (activity.suggestBox.isChecked()) {
				// This fires the other box's listener with isChecked false, which returns at once,
				// so the two listeners do not loop.
				activity.suggestBox.setChecked(false);

			}
		}
	}
}
