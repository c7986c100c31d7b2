/*
 * Shows long-duration toasts centred on screen, using either the context stored at construction or
 * one passed per call.
 */
package com.jalvitro.veltanex.zg.util;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

/**
 * toast工具类
 */
public class ToastUtils extends Activity {
	private Context context;

	/**
	 * 初始化构造方法
	 * @param context
	 */
	public ToastUtils(Context context) {
		this.context = context;
	}

	/**
	 * 展示toast
	 * @param str
	 */
	public void show(String str) {
		show(context, str);
	}

	/**
	 * 用指定的context展示toast
	 */
	public void show(Context context, String str) {
		Toast toast = Toast.makeText(context, str, Toast.LENGTH_LONG);
		View view = toast.getView();
		// 文字toast可能没有view（新系统及测试环境）
		if (view != null) {
			LinearLayout ll = new LinearLayout(context);
			ll.setOrientation(LinearLayout.HORIZONTAL);
			ll.addView(view);
			toast.setView(ll);
		}
		// Gravity CENTER with zero x and y offsets puts the toast in the middle of the screen.
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

}
