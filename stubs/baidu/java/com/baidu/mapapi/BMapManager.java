// 替身：百度地图 SDK 的 com.baidu.mapapi.BMapManager（地图引擎），只含本项目调用的成员。
package com.baidu.mapapi;

import android.content.Context;

/**
 * 地图引擎：持有定位管理器。替身没有需要启停的引擎，也没有百度的授权服务器。
 */
public class BMapManager {
	/** 应用的 Context（MKSearch 用它建 Geocoder） */
	final Context context;
	private final MKLocationManager locationManager;

	public BMapManager(Context context) {
		this.context = context;
		locationManager = new MKLocationManager(context);
	}

	/** 初始化引擎；替身无法向授权服务器校验 key，总是回调授权失败（300） */
	public boolean init(String key, MKGeneralListener listener) {
		listener.onGetPermissionState(300);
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
