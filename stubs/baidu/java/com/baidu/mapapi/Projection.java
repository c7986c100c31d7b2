// 替身：百度地图 SDK 的 com.baidu.mapapi.Projection（经纬度与屏幕像素的换算，由 MapView.getProjection() 取得）。
package com.baidu.mapapi;

import android.graphics.Point;

/**
 * 固定比例尺的简单投影：以地图中心为原点，每像素 METERS_PER_PIXEL 米（约为百度地图 16 级）
 */
public class Projection {
	static final float METERS_PER_PIXEL = 2f;
	private static final double METERS_PER_DEGREE = 111320d;
	private final MapView mapView;

	Projection(MapView mapView) {
		this.mapView = mapView;
	}

	public Point toPixels(GeoPoint in, Point out) {
		if (out == null) {
			out = new Point();
		}
		GeoPoint center = mapView.center;
		double dx = (in.getLongitudeE6() - center.getLongitudeE6()) / 1E6 * METERS_PER_DEGREE * cosLatitude(center);
		double dy = (in.getLatitudeE6() - center.getLatitudeE6()) / 1E6 * METERS_PER_DEGREE;
		out.x = (int) Math.round(mapView.getWidth() / 2d + dx / METERS_PER_PIXEL);
		out.y = (int) Math.round(mapView.getHeight() / 2d - dy / METERS_PER_PIXEL);
		return out;
	}

	/** 屏幕像素 → 经纬度（MapView 用它把点击位置交给图层） */
	public GeoPoint fromPixels(int x, int y) {
		GeoPoint center = mapView.center;
		double dx = (x - mapView.getWidth() / 2d) * METERS_PER_PIXEL;
		double dy = (mapView.getHeight() / 2d - y) * METERS_PER_PIXEL;
		return new GeoPoint((int) Math.round(center.getLatitudeE6() + dy / METERS_PER_DEGREE * 1E6),
				(int) Math.round(center.getLongitudeE6() + dx / (METERS_PER_DEGREE * cosLatitude(center)) * 1E6));
	}

	/**
	 * The result ignores the zoom level, unlike the SDK: 100 metres always gives 50 pixels here,
	 * at the fixed 2 metres per pixel.
	 */
	public float metersToEquatorPixels(float meters) {
		return meters / METERS_PER_PIXEL;
	}

	private static double cosLatitude(GeoPoint center) {
		return Math.cos(Math.toRadians(center.getLatitudeE6() / 1E6));
	}
}
