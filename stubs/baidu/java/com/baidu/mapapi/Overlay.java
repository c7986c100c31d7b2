// 替身：百度地图 SDK 的 com.baidu.mapapi.Overlay（地图图层基类）。
package com.baidu.mapapi;

import android.graphics.Canvas;

/**
 * 图层基类：MapView 绘制时调用 draw(…, when)，点击地图时调用 onTap
 */
public abstract class Overlay {

	public void draw(Canvas canvas, MapView mapView, boolean shadow) {
	}

	/** 返回 true 表示需要继续重绘（替身不做动画，总是 false） */
	public boolean draw(Canvas canvas, MapView mapView, boolean shadow, long when) {
		draw(canvas, mapView, shadow);
		return false;
	}

	public boolean onTap(GeoPoint point, MapView mapView) {
		return false;
	}
}
