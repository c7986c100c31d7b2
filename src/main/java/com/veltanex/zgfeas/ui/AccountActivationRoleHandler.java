/*
 * Handles the response to a login made from the activation screen and accepts only users whose
 * role equals User.RoleType.JICHA. A 1003 message carries a FeasHttpResult whose body is parsed
 * into a User. A JICHA user is set as current in the app config and synced through
 * DataSyncManager. If the body also reports success, the user is saved through userService,
 * check-ins are reset, and control passes to enterMainIfJichaUser. A 1004 message shows the failed
 * FeasRequest's error message.
 */
package com.veltanex.zgfeas.ui;

import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.veltanex.platform.http.FeasHttpResult;
import com.veltanex.platform.http.FeasRequest;
import com.veltanex.platform.sync.DataSyncManager;
import com.veltanex.platform.utils.MyLogUtils;
import com.veltanex.zgfeas.R;
import com.jalvitro.veltanex.zg.helper.CheckInService;
import com.jalvitro.veltanex.zg.model.User;

class AccountActivationRoleHandler extends Handler {

	final AccountActivationAcitivity activity;

	AccountActivationRoleHandler(AccountActivationAcitivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		switch (msg.what) {
		case 1003:
			activity.stopProgressDialog();

			FeasHttpResult result = (FeasHttpResult) msg.obj;

			User mData = null;
			try {
				mData = JSON.parseObject(result.getResultString(), User.class);
				// A null role throws here, inside the try, and is handled by the catch below.
				if (!mData.getRole().equals(User.RoleType.JICHA)) {
					activity.publicDialog.showMessage(activity.getResources().getString(
							R.string.no_privilege));
					// This break leaves the whole switch, so a non-JICHA user is never saved and
					// never reaches the success check.
					break;
				} else {
					// The current user and id are stored before isSuccess is read below, so they
					// are set even when the body reports failure.
					activity.getAppConfig().setCurrentUser(mData);
					activity.getAppConfig().setCurrentUserId(mData.getId());
					DataSyncManager.updateData(mData.getUpdateData(),
							activity.getCurrentUser());
				}
			} catch (Exception e) {
				e.printStackTrace();
				MyLogUtils.i("json解析错误", result.getResultString());
			}

			if (mData != null) {
				if (mData.isSuccess()) {
					activity.userService.saveUser(mData);
					CheckInService.getInstance().resetCheckIns();
					activity.enterMainIfJichaUser();
				} else {
					activity.publicDialog.showMessage(mData.getMessage());
				}
			} else {
				MyLogUtils.e("错误", "格式解析错误：" + result.getResultString());
				activity.publicDialog.showMessage("格式解析错误");
			}
			break;

		case 1004:
			activity.stopProgressDialog();

			FeasRequest webRequest = (FeasRequest) msg.obj;
			activity.publicDialog.showMessage(webRequest.getErrorMessage());
			break;
		}
	}
}
