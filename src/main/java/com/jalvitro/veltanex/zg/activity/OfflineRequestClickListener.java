/*
 * OK button of the offline prompt: it marks the captured request as offline and saves it through a
 * new FeasRequestService. The activity is left open.
 */
package com.jalvitro.veltanex.zg.activity;

import android.content.DialogInterface;

import com.veltanex.platform.http.FeasRequest;
import com.veltanex.platform.http.FeasRequestService;

class OfflineRequestClickListener implements DialogInterface.OnClickListener {
	final CustomerInfoHandler handler;
	private final FeasRequest request;

	OfflineRequestClickListener(CustomerInfoHandler handler,
			FeasRequest request) {
		this.handler = handler;
		this.request = request;
	}

	public void onClick(DialogInterface dialog, int which) {
		FeasRequestService service = new FeasRequestService();
		// The flag is set before save so that the stored request carries it.
		request.setIsOffline(true);
		service.save(null, request);
	}
}
