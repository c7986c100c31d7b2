/*
 * Handles the change-password request results. A 1003 message carries a FeasHttpResult whose JSON
 * body is parsed into BaseJsonMessage and its message shown. A 1004 message carries a FeasRequest
 * whose error message is shown. Both close the progress dialog first.
 */
package com.jalvitro.veltanex.zg.activity;

import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.veltanex.platform.base.BaseJsonMessage;
import com.veltanex.platform.http.FeasHttpResult;
import com.veltanex.platform.http.FeasRequest;
import com.veltanex.platform.utils.MyLogUtils;

/**
 * 修改密码请求结果处理：成功后以新密码发送以后的请求
 */
class ChangePwdHandler extends Handler {
	final ChangePwdActivity activity;

	ChangePwdHandler(ChangePwdActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 1003:
			activity.stopProgressDialog();

			FeasHttpResult result = (FeasHttpResult) msg.obj;
			BaseJsonMessage message = null;
			try {
				// A parse failure leaves message null, which leads to the generic format-error
				// text below.
				message = JSON.parseObject(result.getResultString(), BaseJsonMessage.class);
			} catch (Exception e) {
				e.printStackTrace();
				MyLogUtils.i("json解析错误", result.getResultString());
			}

			if (message != null) {
				if (message.isSuccess()) {
					// 以后的请求使用新密码
					activity.getAppConfig().password = activity.pwdEditText.getText().toString();
				}
				// The server's message is shown for both success and failure.
				activity.dialog.showMessage(message.getMessage());
			} else {
				MyLogUtils.e("错误", "格式解析错误：" + result.getResultString());
				activity.dialog.showMessage("格式解析错误");
			}
			break;

		case 1004:
			activity.stopProgressDialog();

			FeasRequest webRequest = (FeasRequest) msg.obj;
			activity.dialog.showMessage(webRequest.getErrorMessage());
			break;
		}
	}
}
