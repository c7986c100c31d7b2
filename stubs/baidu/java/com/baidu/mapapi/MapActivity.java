// 替身：百度地图 SDK 的 com.baidu.mapapi.MapActivity（承载地图的 Activity）。
package com.baidu.mapapi;

import android.app.Activity;

/**
 * 承载 MapView 的 Activity
 */
public abstract class MapActivity extends Activity {
	/** initMapActivity 传入的引擎；MyLocationOverlay 从它的定位管理器取最近一次定位 */
	BMapManager mapManager;

	public boolean initMapActivity(BMapManager manager) {
		mapManager = manager;
		return true;
	}

	protected abstract boolean isRouteDisplayed();
}
