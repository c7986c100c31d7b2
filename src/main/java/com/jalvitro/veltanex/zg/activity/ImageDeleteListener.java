/*
 * Confirms deletion of one image from EmergencyReportingActivity's static imageList. It deletes
 * the file at the item's path if one exists, removes the entry at the context-menu position and
 * refreshes the adapter.
 */
package com.jalvitro.veltanex.zg.activity;

import android.content.DialogInterface;
import android.widget.AdapterView;

import java.io.File;

class ImageDeleteListener implements DialogInterface.OnClickListener {
	final EmergencyReportingActivity activity;
	private final AdapterView.AdapterContextMenuInfo info;
	
	ImageDeleteListener(EmergencyReportingActivity activity, AdapterView.AdapterContextMenuInfo info) {
		this.activity = activity;
		this.info = info;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {

		// 删除临时文档
		File f = new File(EmergencyReportingActivity.imageList.get(this.info.position)
				.getImageUrl());

		if (f.exists()) {
			f.delete();
		}
		EmergencyReportingActivity.imageList.remove(this.info.position);
		this.activity.imageAdapter.notifyDataSetChanged();
	}
}
