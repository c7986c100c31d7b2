/*
 * Flags the failed request as offline and stores it through FeasRequestService. It then finishes
 * the EmergencyReportingActivity reached through the EmergencyResultHandler that created this
 * listener.
 */
package com.jalvitro.veltanex.zg.activity;

import android.content.DialogInterface;

import com.veltanex.platform.http.FeasRequest;
import com.veltanex.platform.http.FeasRequestService;

class EmergencyOfflineListener implements DialogInterface.OnClickListener {
	private final FeasRequest request;
	final EmergencyResultHandler parentHandler;

	EmergencyOfflineListener(EmergencyResultHandler parent, FeasRequest request) {
		super();
		this.parentHandler = parent;
		this.request = request;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		FeasRequestService requestService = new FeasRequestService();
		this.request.setIsOffline(true);
		requestService.save(null, this.request);
		this.parentHandler.activity.finish();
	}

}
