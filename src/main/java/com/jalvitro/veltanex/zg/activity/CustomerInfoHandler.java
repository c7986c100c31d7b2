/*
 * Handles the result messages for CustomerInfoActivity. Every message first dismisses the progress
 * dialog. Message 1003 carries a FeasHttpResult whose JSON is parsed into a Customer; on success
 * its update data goes to DataSyncManager for the current user, otherwise the returned message is
 * shown. Message 1004 carries an unsent FeasRequest and asks whether to go offline. That dialog's
 * OK button uses OfflineRequestClickListener and its cancel button uses
 * FinishOnCancelClickListener.
 */
package com.jalvitro.veltanex.zg.activity;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.veltanex.platform.http.FeasHttpResult;
import com.veltanex.platform.http.FeasRequest;
import com.veltanex.platform.sync.DataSyncManager;
import com.veltanex.platform.utils.MyLogUtils;
import com.veltanex.zgfeas.R;
import com.jalvitro.veltanex.zg.model.Customer;

class CustomerInfoHandler extends Handler {
	final CustomerInfoActivity activity;

	CustomerInfoHandler(CustomerInfoActivity activity) {
		this.activity = activity;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.os.Handler#handleMessage(android.os.Message)
	 */
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// The dialog is stopped before the what check, so any message, including an unknown code,
		// ends the wait.
		activity.stopProgressDialog();
		if (msg.what == 1003) {
			FeasHttpResult result = (FeasHttpResult) msg.obj;
			try {
				Customer customerReturn = JSON.parseObject(
						result.getResultString(), Customer.class);
				if (customerReturn.isSuccess()) {
					DataSyncManager.updateData(customerReturn.getUpdateData(),
							activity.getCurrentUser());
				} else {
					CustomerInfoActivity.showMessage(activity,
							customerReturn.getMessage());
				}
			} catch (Exception e) {
				// Any exception thrown while parsing or syncing lands here, such as a
				// NullPointerException when parsing yields no object. The user then sees a generic
				// parse-error text, and the raw string is logged.
				e.printStackTrace();
				CustomerInfoActivity.showMessage(activity, "数据解析错误");
				MyLogUtils.i("json解析错误", result.getResultString());
			}
		} else if (msg.what == 1004) {
			final FeasRequest request = (FeasRequest) msg.obj;
			new AlertDialog.Builder(activity).setTitle("当前网络不稳定，是否离线？？")
					.setPositiveButton(R.string.dialog_ok,
							new OfflineRequestClickListener(this, request))
					.setNegativeButton(R.string.cancle,
							new FinishOnCancelClickListener(this)).show();
		}
	}
}
