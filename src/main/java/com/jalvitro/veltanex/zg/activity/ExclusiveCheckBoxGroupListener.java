/*
 * Checked-change listener for one box. When that box becomes checked, it unchecks all five boxes
 * it was given, so that box and the group exclude each other. Unchecking the box changes nothing.
 */
package com.jalvitro.veltanex.zg.activity;

import android.widget.CheckBox;
import android.widget.CompoundButton;

class ExclusiveCheckBoxGroupListener implements
		CompoundButton.OnCheckedChangeListener {
	final EmergencyReportingActivity activity;
	private final CheckBox checkBox1;
	private final CheckBox checkBox2;
	private final CheckBox checkBox3;
	private final CheckBox checkBox4;
	private final CheckBox checkBox5;

	ExclusiveCheckBoxGroupListener(EmergencyReportingActivity activity, CheckBox checkBox1, CheckBox checkBox2,
			CheckBox checkBox3, CheckBox checkBox4, CheckBox checkBox5) {
		this.activity = activity;
		this.checkBox1 = checkBox1;
		this.checkBox2 = checkBox2;
		this.checkBox3 = checkBox3;
		this.checkBox4 = checkBox4;
		this.checkBox5 = checkBox5;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if(isChecked){
			
			// Each setChecked(false) calls that box's own listener with isChecked false, so those
			// listeners must ignore unchecks, as ExclusiveCheckBoxListener does.
			if(this.checkBox1.isChecked()){
				this.checkBox1.setChecked(false);
			}
			
			if(this.checkBox2.isChecked()){
				this.checkBox2.setChecked(false);
			}
			
			if(this.checkBox3.isChecked()){
				this.checkBox3.setChecked(false);
			}
			
			if(this.checkBox4.isChecked()){
				this.checkBox4.setChecked(false);
			}
			
			if(this.checkBox5.isChecked()){
				this.checkBox5.setChecked(false);
			}
		
		}
	}
}
