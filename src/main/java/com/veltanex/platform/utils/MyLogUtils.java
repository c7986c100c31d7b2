/*
 * Logcat wrappers; String.valueOf turns a null tag or message into the text "null".
 */
package com.veltanex.platform.utils;

import android.util.Log;

/**
 * 日志工具，允许消息为空
 */
public class MyLogUtils {

	public static void i(String tag, String msg) {
		Log.i(String.valueOf(tag), String.valueOf(msg));
	}

	public static void e(String tag, String msg) {
		Log.e(String.valueOf(tag), String.valueOf(msg));
	}
}
