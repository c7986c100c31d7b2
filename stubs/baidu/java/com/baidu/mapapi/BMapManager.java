// 替身：百度地图 SDK 的 com.baidu.mapapi.BMapManager（地图引擎），只含本项目调用的成员。
package com.baidu.mapapi;

import android.content.Context;

/**
 * 地图引擎：持有定位管理器。替身不校验 key，也没有需要启停的引擎。
 */
public class BMapManager {
	/** 应用的 Context（MKSearch 用它建 Geocoder） */
	final Context context;
	private final MKLocationManager locationManager;

	public BMapManager(Context context) {
		this.context = context;
		locationManager = new MKLocationManager(context);
	}

	/** 初始化引擎；替身接受任何 key，不回调授权错误 */
	public boolean init(String key, MKGeneralListener listener) {
		return true;
	}

	public boolean start() {
		return true;
	}

	public boolean stop() {
		return true;
	}

	public MKLocationManager getLocationManager() {
		return locationManager;
	}
}
