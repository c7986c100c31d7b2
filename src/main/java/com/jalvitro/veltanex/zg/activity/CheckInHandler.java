/*
 * Handles the check-in request results. A 1003 message carries a FeasHttpResult whose JSON body is
 * parsed into BaseJsonMessage. A success shows the server text, or the local check_in_success
 * string when that text is empty; a failure shows the server text. A 1004 message shows the
 * FeasRequest's error message.
 */
package com.jalvitro.veltanex.zg.activity;

import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.veltanex.platform.base.BaseJsonMessage;
import com.veltanex.platform.http.FeasHttpResult;
import com.veltanex.platform.http.FeasRequest;
import com.veltanex.platform.utils.MyLogUtils;
import com.veltanex.zgfeas.R;
import com.jalvitro.veltanex.zg.util.StringUtils;

/**
 * 签到请求结果处理
 */
class CheckInHandler extends Handler {
	final CheckInActivity activity;

	CheckInHandler(CheckInActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 1003:
			activity.dismissProgressDialog();

			FeasHttpResult result = (FeasHttpResult) msg.obj;
			BaseJsonMessage message = null;
			try {
				// A parse exception leaves message null, which leads to the generic format-error
				// text.
				message = JSON.parseObject(result.getResultString(), BaseJsonMessage.class);
			} catch (Exception e) {
				e.printStackTrace();
				MyLogUtils.i("json解析错误", result.getResultString());
			}

			if (message != null) {
				if (message.isSuccess()) {
					// A success with an empty server message falls back to the local
					// check_in_success string.
					activity.dialog.showMessage(StringUtils.isEmpty(message.getMessage()) ? activity
							.getResources().getString(R.string.check_in_success) : message.getMessage());
				} else {
					activity.dialog.showMessage(message.getMessage());
				}
			} else {
				MyLogUtils.e("错误", "格式解析错误：" + result.getResultString());
				activity.dialog.showMessage("格式解析错误");
			}
			break;

		case 1004:
			// Every branch closes the progress dialog before showing its result.
			activity.dismissProgressDialog();

			FeasRequest webRequest = (FeasRequest) msg.obj;
			activity.dialog.showMessage(webRequest.getErrorMessage());
			break;
		}
	}
}
