// 替身：百度地图 SDK 的 com.baidu.mapapi.MKSearch（检索服务），只有反地理编码，用 Android 的 Geocoder 实现。
package com.baidu.mapapi;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * 检索服务：reverseGeocode 查出地址（Geocoder 不可用或查不到时用坐标文字），在主线程回调监听器
 */
public class MKSearch {
	private Context context;
	private MKSearchListener listener;

	public boolean init(BMapManager manager, MKSearchListener listener) {
		this.context = manager.context;
		this.listener = listener;
		return true;
	}

	public boolean reverseGeocode(GeoPoint point) {
		double latitude = point.getLatitudeE6() / 1E6;
		double longitude = point.getLongitudeE6() / 1E6;
		String address = String.format(Locale.US, "%.6f,%.6f", latitude, longitude);
		if (Geocoder.isPresent()) {
			try {
				// Blocks the caller, unlike the SDK, whose search returns at once.
				List<Address> found = new Geocoder(context, Locale.CHINA).getFromLocation(latitude, longitude, 1);
				if (found != null && !found.isEmpty() && found.get(0).getAddressLine(0) != null) {
					address = found.get(0).getAddressLine(0);
				}
			} catch (IOException e) {
				// 查不到时用坐标
			}
		}
		new Handler(Looper.getMainLooper()).post(new AddressResult(listener, address));
		return true;
	}
}
