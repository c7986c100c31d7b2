/*
 * Handles the reply to the emergency report request. On code 1003 it parses a Customer. If the
 * reply succeeded, it applies the update data through DataSyncManager, finishes the tracked
 * activities and shows a success alert; a rejected reply or a parse error shows an error dialog
 * instead. Code 1004 offers offline saving through EmergencyOfflineListener.
 */
package com.jalvitro.veltanex.zg.activity;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.veltanex.platform.base.BaseFeasActivity;
import com.veltanex.platform.http.FeasHttpResult;
import com.veltanex.platform.http.FeasRequest;
import com.veltanex.platform.sync.DataSyncManager;
import com.veltanex.platform.utils.MyLogUtils;
import com.veltanex.zgfeas.R;
import com.jalvitro.veltanex.zg.model.Customer;
import com.jalvitro.veltanex.zg.model.ManagerData;

class EmergencyResultHandler extends Handler {
	final EmergencyReportingActivity activity;
	
	EmergencyResultHandler(EmergencyReportingActivity emergencyReportingActivity) {
		activity = emergencyReportingActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		
		activity.stopProgressDialog();

		// 请求成功
		if (msg.what == 1003) {
			FeasHttpResult result = (FeasHttpResult) msg.obj;
			try {
				Customer customerOutput = JSON.parseObject(
						result.getResultString(), Customer.class);
				if (customerOutput.isSuccess()) {
					DataSyncManager.updateData(customerOutput.getUpdateData(),
							activity.getCurrentUser());
					// The loop variable hides the activity field only inside the loop. After the
					// loop, activity again refers to the field, whose publicDialog shows the
					// success alert.
					for (BaseFeasActivity activity : ManagerData.listActivity){  
				        activity.finish();  
					}
					ManagerData.listActivity.clear();  
					activity.publicDialog.showAlert(activity,"提交成功！");
					return;
				}
				// This is reached only when isSuccess() is false, because the success branch
				// returns.
				activity.publicDialog.showErrorDialog(customerOutput.getMessage());

			} catch (Exception e) {
				e.printStackTrace();
				MyLogUtils.i("json解析错误", result.getResultString());
				activity.publicDialog.showErrorDialog("数据解析异常");
			}

		// 网络异常
		} else if (msg.what == 1004) {
			final FeasRequest request = (FeasRequest) msg.obj;
			new AlertDialog.Builder(activity)
					.setTitle("当前网络不稳定，是否离线？？")
					.setPositiveButton(R.string.dialog_ok,
						new EmergencyOfflineListener(this,request))
					.setNegativeButton(R.string.cancle, null).show();

		}
	}
}
