// 替身：百度地图 SDK 的 com.baidu.mapapi.MyLocationOverlay（“我的位置”图层）。
package com.baidu.mapapi;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.location.Location;

/**
 * 我的位置图层：画出地图引擎最近一次定位（转成百度坐标）的蓝点和精度圈。
 * 定位来自 MapActivity.initMapActivity 传入的 BMapManager 的定位管理器（有监听器登记时才有定位）。
 */
public class MyLocationOverlay extends Overlay {

	public MyLocationOverlay(Context context, MapView mapView) {
	}

	@Override
	public boolean draw(Canvas canvas, MapView mapView, boolean shadow, long when) {
		Location lastFix = lastFix(mapView);
		if (!shadow && lastFix != null) {
			GeoPoint wgs84 = new GeoPoint((int) (lastFix.getLatitude() * 1E6), (int) (lastFix.getLongitude() * 1E6));
			drawMyLocation(canvas, mapView, lastFix, CoordinateConvert.fromWgs84ToBaidu(wgs84), when);
		}
		return super.draw(canvas, mapView, shadow, when);
	}

	protected void drawMyLocation(Canvas canvas, MapView mapView, Location lastFix, GeoPoint myLocation, long when) {
		Point point = mapView.getProjection().toPixels(myLocation, null);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(Color.argb(40, 0, 0, 255));
		canvas.drawCircle(point.x, point.y, mapView.getProjection().metersToEquatorPixels(lastFix.getAccuracy()), paint);
		paint.setColor(Color.BLUE);
		canvas.drawCircle(point.x, point.y, 8, paint);
	}

	private static Location lastFix(MapView mapView) {
		if (mapView.getContext() instanceof MapActivity) {
			BMapManager manager = ((MapActivity) mapView.getContext()).mapManager;
			if (manager != null) {
				return manager.getLocationManager().lastFix;
			}
		}
		return null;
	}
}
