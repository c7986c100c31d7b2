// 替身：百度地图 SDK 的 com.baidu.mapapi.GeoPoint（经纬度点，单位 1E-6 度）。
package com.baidu.mapapi;

/**
 * 经纬度点（微度）
 */
public class GeoPoint {
	private final int latitudeE6;
	private final int longitudeE6;

	public GeoPoint(int latitudeE6, int longitudeE6) {
		this.latitudeE6 = latitudeE6;
		this.longitudeE6 = longitudeE6;
	}

	public int getLatitudeE6() {
		return latitudeE6;
	}

	public int getLongitudeE6() {
		return longitudeE6;
	}
}
