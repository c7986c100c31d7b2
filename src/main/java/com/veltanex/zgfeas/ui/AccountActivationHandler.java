/*
 * Reacts, on the thread that created the handler, to the outcome of an activation request made by
 * AccountActivationAcitivity. A 1003 message carries a FeasHttpResult, and a 1004 message carries
 * a failed FeasRequest. On 1003 the body is parsed into a User and its update data is handed to
 * DataSyncManager. A successful User brings up a dialog whose buttons either finish the activity
 * or start a login through LoginSubmitListener. A failed or unparsable body is shown through the
 * activity's publicDialog.
 */
package com.veltanex.zgfeas.ui;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.veltanex.platform.http.FeasHttpResult;
import com.veltanex.platform.http.FeasRequest;
import com.veltanex.platform.sync.DataSyncManager;
import com.veltanex.platform.utils.MyLogUtils;
import com.veltanex.zgfeas.R;
import com.jalvitro.veltanex.zg.model.User;

class AccountActivationHandler extends Handler {
	final AccountActivationAcitivity activity;
	 AccountActivationHandler(AccountActivationAcitivity activity) {
			this.activity = activity;
		}
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 1003:
			// The progress dialog is closed first on both paths, so it never stays up behind the
			// result dialog.
			activity.stopProgressDialog();
			
			FeasHttpResult result = (FeasHttpResult) msg.obj;
			User mData = null;
			try {
				mData = JSON.parseObject(result.getResultString(), User.class);
				// If parsing or the sync throws, the catch only logs; mData keeps whatever it
				// held, so a User parsed before a failing sync still reaches the checks below.
				DataSyncManager.updateData(mData.getUpdateData(), activity.getCurrentUser());

			} catch (Exception e) {
				e.printStackTrace();
				MyLogUtils.i("json解析错误", result.getResultString());
			}

			if (mData != null) {			
				if (mData.isSuccess()) {
					// Both button listeners hold this handler rather than the activity and reach
					// the activity through its field.
					new AlertDialog.Builder(activity)
					.setIcon(android.R.drawable.ic_dialog_alert)
					.setTitle(R.string.hint)
					.setMessage(mData.getMessage()+"是否登录系统？")
					.setNegativeButton(R.string.cancle, new ActivationExitListener(this))
					.setPositiveButton(R.string.dialog_ok,new LoginSubmitListener(this)).show();
				} else {
					activity.publicDialog.showMessage(mData.getMessage());
				}
			} else {
				MyLogUtils.e("错误", "格式解析错误：" + result.getResultString());
				activity.publicDialog.showMessage("格式解析错误");
			}
			break;
		// Any other what value matches no case and is ignored.
		case 1004:
			activity.stopProgressDialog();
			
			FeasRequest webRequest = (FeasRequest) msg.obj;
			activity.publicDialog.showMessage(webRequest.getErrorMessage());
			break;
		}
	}
}
