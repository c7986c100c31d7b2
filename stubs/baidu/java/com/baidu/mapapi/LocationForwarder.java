// 替身的一部分（百度地图 SDK 定位服务）：把 Android 的定位回调转成百度 LocationListener 的回调。
package com.baidu.mapapi;

import android.location.Location;
import android.os.Bundle;

/**
 * Android 定位回调 → 百度定位回调
 */
class LocationForwarder implements android.location.LocationListener {
	private final MKLocationManager manager;
	private final LocationListener listener;

	LocationForwarder(MKLocationManager manager, LocationListener listener) {
		this.manager = manager;
		this.listener = listener;
	}

	@Override
	public void onLocationChanged(Location location) {
		manager.lastFix = location;
		listener.onLocationChanged(location);
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
	}

	@Override
	public void onProviderEnabled(String provider) {
	}

	@Override
	public void onProviderDisabled(String provider) {
	}
}
