/*
 * Formats a date as yyyy-MM-dd HH:mm:ss text using the default locale and time zone, and returns
 * null for a null date.
 */
package com.jalvitro.veltanex.zg.util;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期工具
 */
public class DateUtils {

	/**
	 * 格式化为 yyyy-MM-dd HH:mm:ss，为空时返回null
	 */
	public static String formatDate(Date date) {
		if (date == null) {
			return null;
		}
		// 多线程调用，每次新建
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
	}
}
