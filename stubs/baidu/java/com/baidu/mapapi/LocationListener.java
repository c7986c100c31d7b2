// 替身：百度地图 SDK 的 com.baidu.mapapi.LocationListener（定位回调接口）。
package com.baidu.mapapi;

import android.location.Location;

/**
 * 定位回调（百度接口，不是 android.location.LocationListener）
 */
public interface LocationListener {
	void onLocationChanged(Location location);
}
