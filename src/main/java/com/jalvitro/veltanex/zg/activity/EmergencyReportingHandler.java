/*
 * Refreshes the image list of EmergencyReportingActivity on the main thread when ImageSaveThread
 * sends message 4. On first use it creates an ImageListAdapter over the shared static imageList
 * and attaches it to the list view. Other message codes are ignored.
 */
package com.jalvitro.veltanex.zg.activity;

import android.os.Handler;
import android.os.Message;

import com.jalvitro.veltanex.zg.adapter.ImageListAdapter;

class EmergencyReportingHandler extends Handler {
	final EmergencyReportingActivity activity;
	
	EmergencyReportingHandler(EmergencyReportingActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		
		switch (msg.what) {
		case 4:
			if(activity.imageAdapter==null){
				activity.imageAdapter= new ImageListAdapter(activity,EmergencyReportingActivity.imageList, activity.listView);
				activity.listView.setAdapter(activity.imageAdapter);
			}	
			activity.imageAdapter.notifyDataSetChanged();
			break;
		}
	}
}
