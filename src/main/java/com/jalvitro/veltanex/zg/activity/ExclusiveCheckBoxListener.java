/*
 * Single-box version of the group listener. When the box it listens to becomes checked, it
 * unchecks the one box it was given. It does nothing on uncheck, so two of these listeners cannot
 * keep triggering each other.
 */
package com.jalvitro.veltanex.zg.activity;

import android.widget.CheckBox;
import android.widget.CompoundButton;

class ExclusiveCheckBoxListener implements
		CompoundButton.OnCheckedChangeListener {
	final EmergencyReportingActivity activity;
	private final CheckBox checkBox;

	ExclusiveCheckBoxListener(EmergencyReportingActivity activity, CheckBox checkBox) {
		this.activity = activity;
		this.checkBox = checkBox;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if(isChecked){
			if(this.checkBox.isChecked()){
				this.checkBox.setChecked(false);
			}
		}
	}
}
