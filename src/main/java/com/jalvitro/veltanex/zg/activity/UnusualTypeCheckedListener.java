/*
 * Copies a check box's state into one FeasUnusualTypeDto. bind() stores the dto and returns this
 * listener so the call can be passed straight to a button. Each change then sets the dto's
 * new-checked flag, so bind must come before any change event.
 */
package com.jalvitro.veltanex.zg.activity;

import android.widget.CompoundButton;

import com.jalvitro.veltanex.zg.model.FeasUnusualTypeDto;

class UnusualTypeCheckedListener implements CompoundButton.OnCheckedChangeListener {

	final DianTiWeiBaoItemActivity activity;
	
	UnusualTypeCheckedListener(DianTiWeiBaoItemActivity dianTiWeiBaoItemActivity) {
		activity = dianTiWeiBaoItemActivity;
	}

	private FeasUnusualTypeDto unusualType;

	public CompoundButton.OnCheckedChangeListener bind(FeasUnusualTypeDto unusualType) {
		this.unusualType = unusualType;
		return this;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		this.unusualType.setIsNewChecked(isChecked);
	}

}
