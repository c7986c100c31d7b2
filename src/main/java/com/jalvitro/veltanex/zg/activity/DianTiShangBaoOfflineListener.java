/*
 * Runs when the user agrees to go offline after a network failure. It marks the failed FeasRequest
 * offline and saves it through FeasRequestService. It then deletes the temporary image files
 * listed in PutDisplayActivity.imageList and resets CustomerInfoActivity.currentId. Last, it
 * finishes the reporting activity and every activity tracked in ManagerData.listActivity.
 */
package com.jalvitro.veltanex.zg.activity;

import android.content.DialogInterface;

import com.veltanex.platform.base.BaseFeasActivity;
import com.veltanex.platform.http.FeasRequest;
import com.veltanex.platform.http.FeasRequestService;
import com.jalvitro.veltanex.zg.model.ManagerData;

import java.io.File;

class DianTiShangBaoOfflineListener implements DialogInterface.OnClickListener {
	private final FeasRequest request;
	final DianTiShangBaoHandler parentHandler;

	DianTiShangBaoOfflineListener(DianTiShangBaoHandler parent,
			FeasRequest request) {
		super();
		this.parentHandler = parent;
		this.request = request;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		FeasRequestService requestService = new FeasRequestService();
		this.request.setIsOffline(true);
		requestService.save(null, this.request);

		// 删除临时文档
		for (int i = 0; i < PutDisplayActivity.imageList.size(); i++) {
			File f = new File(PutDisplayActivity.imageList.get(i)
					.getImageUrl());
			if (f.exists()) {
				f.delete();
			}
		}
		PutDisplayActivity.imageList.clear();

		CustomerInfoActivity.currentId = 0L;
		parentHandler.activity.finish();
		for (BaseFeasActivity activity : ManagerData.listActivity) {
			activity.finish();
		}
		ManagerData.listActivity.clear();
	}
}
