/*
 * Receives map SDK callbacks from Baidu: network-state reports are ignored, and permission error
 * 300 shows the write_authorize text as a long toast and marks BMapApiApp.instance as not
 * initialized.
 */
package com.veltanex.zgfeas.ui;

import android.widget.Toast;

import com.baidu.mapapi.MKGeneralListener;
import com.veltanex.zgfeas.R;

public class MapPermissionListener implements MKGeneralListener {

	@Override
	public void onGetNetworkState(int iError) {
	}

	@Override
	public void onGetPermissionState(int iError) {
		// 300: the map key was rejected
		if (iError == 300) {
			Toast.makeText(BMapApiApp.appContext, BMapApiApp.appContext.getResources().getString(R.string.write_authorize), Toast.LENGTH_LONG).show();
			// Any other error code leaves the initialized flag unchanged.
			BMapApiApp.instance.initialized = false;
		}
	}
}
