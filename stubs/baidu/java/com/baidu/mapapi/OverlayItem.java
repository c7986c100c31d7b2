// 替身：百度地图 SDK 的 com.baidu.mapapi.OverlayItem（地图上的一个标注）。
package com.baidu.mapapi;

import android.graphics.drawable.Drawable;

/**
 * 标注：位置、标题和可选的图标（未设图标时用 ItemizedOverlay 的默认图标）
 */
public class OverlayItem {
	private final GeoPoint point;
	private final String title;
	Drawable marker;

	/** 替身不显示摘要 snippet */
	public OverlayItem(GeoPoint point, String title, String snippet) {
		this.point = point;
		this.title = title;
	}

	public String getTitle() {
		return title;
	}

	public GeoPoint getPoint() {
		return point;
	}

	public void setMarker(Drawable marker) {
		this.marker = marker;
	}
}
