// 替身：百度地图 SDK 的 com.baidu.mapapi.MapController（地图控制器，由 MapView.getController() 取得）。
package com.baidu.mapapi;

/**
 * 地图控制器：移动地图中心（替身直接跳到目标点，不做动画）
 */
public class MapController {
	private final MapView mapView;

	MapController(MapView mapView) {
		this.mapView = mapView;
	}

	public void animateTo(GeoPoint point) {
		mapView.center = point;
		mapView.requestLayout();
		mapView.invalidate();
	}
}
