/*
 * Untitled dialog using the loading_dialog layout, whose single text line setMessage changes;
 * touching outside it does not cancel it.
 */
package com.veltanex.zgfeas.common;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import com.veltanex.zgfeas.R;

/**
 * 加载进度框：转圈和一行提示文字
 */
public class LoadingDialog extends Dialog {

	private TextView messageText;

	public LoadingDialog(Context context) {
		super(context);
		// requestWindowFeature must come before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.loading_dialog);
		messageText = (TextView) findViewById(R.id.loading_message);
		setCanceledOnTouchOutside(false);
	}

	public static LoadingDialog show(Context context) {
		return new LoadingDialog(context);
	}

	public void setMessage(String message) {
		messageText.setText(message);
	}
}
