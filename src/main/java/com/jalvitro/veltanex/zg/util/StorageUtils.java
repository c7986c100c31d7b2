/*
 * True only for a read-write mount; MEDIA_MOUNTED_READ_ONLY and other states give false.
 */
package com.jalvitro.veltanex.zg.util;

import android.os.Environment;

/**
 * 存储逻辑
 */
public class StorageUtils {
	/**
	 * 判断是否可以使用卡扩存储
	 */
	public static boolean isExternalStorageMounted() {
		return Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
	}
}
