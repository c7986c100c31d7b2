// 替身：百度地图 SDK 的 com.baidu.mapapi.MKLocationManager（定位管理器），把 Android 自己的 GPS 定位转交给项目的监听器。
package com.baidu.mapapi;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * 定位管理器：用 Android 的 LocationManager（GPS_PROVIDER，主线程回调）取得定位，交给百度 LocationListener
 */
public class MKLocationManager {
	private static final String TAG = "MKLocationManager";
	private final Context context;
	private final Map<LocationListener, android.location.LocationListener> forwarders = new HashMap<LocationListener, android.location.LocationListener>();
	/** 最近一次定位（WGS-84），MyLocationOverlay 用它画“我的位置” */
	Location lastFix;

	MKLocationManager(Context context) {
		this.context = context;
	}

	public void requestLocationUpdates(LocationListener listener) {
		if (listener == null || forwarders.containsKey(listener)) {
			return;
		}
		LocationForwarder forwarder = new LocationForwarder(this, listener);
		try {
			systemManager().requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, forwarder, Looper.getMainLooper());
			forwarders.put(listener, forwarder);
		} catch (SecurityException e) {
			Log.w(TAG, "没有定位权限", e);
		}
	}

	public void removeUpdates(LocationListener listener) {
		android.location.LocationListener forwarder = forwarders.remove(listener);
		if (forwarder != null) {
			systemManager().removeUpdates(forwarder);
		}
	}

	/** 替身只有 GPS 一种定位来源：返回它是否已打开 */
	public boolean enableProvider(int provider) {
		// Ignores its argument and enables nothing, unlike the SDK, which enables the given
		// provider.
		return systemManager().isProviderEnabled(LocationManager.GPS_PROVIDER);
	}

	private LocationManager systemManager() {
		return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
	}
}
