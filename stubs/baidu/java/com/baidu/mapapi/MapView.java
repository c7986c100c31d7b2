// 替身：百度地图 SDK 的 com.baidu.mapapi.MapView（地图视图）。不画底图，只画图层和按经纬度摆放的子视图。
package com.baidu.mapapi;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 地图视图：固定比例尺（见 Projection），中心由 MapController.animateTo 移动；
 * 绘制时依次画 getOverlays() 的图层，点击时把点击处的经纬度交给图层（后加的先处理）。
 */
public class MapView extends ViewGroup {
	/** 地图中心，默认北京（与百度地图一致） */
	GeoPoint center = new GeoPoint(39915000, 116404000);
	private final List<Overlay> overlays = new ArrayList<Overlay>();
	private final MapController controller = new MapController(this);
	private final Projection projection = new Projection(this);

	public MapView(Context context) {
		super(context);
	}

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** 替身比例尺固定，没有缩放控件 */
	public void setBuiltInZoomControls(boolean on) {
	}

	public MapController getController() {
		return controller;
	}

	public Projection getProjection() {
		return projection;
	}

	public List<Overlay> getOverlays() {
		return overlays;
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		long when = getDrawingTime();
		for (Overlay overlay : overlays) {
			overlay.draw(canvas, this, false, when);
		}
		super.dispatchDraw(canvas);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Only a finger lift is handled, as a tap on the layers; unlike the Baidu SDK, dragging
		// and pinching neither move nor zoom the map.
		if (event.getAction() == MotionEvent.ACTION_UP) {
			GeoPoint point = projection.fromPixels((int) event.getX(), (int) event.getY());
			for (int i = overlays.size() - 1; i >= 0; i--) {
				if (overlays.get(i).onTap(point, this)) {
					break;
				}
			}
			invalidate();
		}
		return true;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		measureChildren(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	protected boolean checkLayoutParams(ViewGroup.LayoutParams params) {
		return params instanceof MapView.LayoutParams;
	}

	/** 带经纬度的子视图按 alignment（Gravity 位）对准该点，其它子视图放在左上角 */
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == View.GONE) {
				continue;
			}
			int width = child.getMeasuredWidth();
			int height = child.getMeasuredHeight();
			int x = 0;
			int y = 0;
			ViewGroup.LayoutParams params = child.getLayoutParams();
			if (params instanceof MapView.LayoutParams && ((MapView.LayoutParams) params).point != null) {
				MapView.LayoutParams mapParams = (MapView.LayoutParams) params;
				Point at = projection.toPixels(mapParams.point, null);
				x = at.x;
				y = at.y;
				int horizontal = mapParams.alignment & Gravity.HORIZONTAL_GRAVITY_MASK;
				if (horizontal == Gravity.CENTER_HORIZONTAL) {
					x -= width / 2;
				} else if (horizontal == Gravity.RIGHT) {
					x -= width;
				}
				int vertical = mapParams.alignment & Gravity.VERTICAL_GRAVITY_MASK;
				if (vertical == Gravity.CENTER_VERTICAL) {
					y -= height / 2;
				} else if (vertical == Gravity.BOTTOM) {
					y -= height;
				}
			}
			child.layout(x, y, x + width, y + height);
		}
	}

	/**
	 * 按经纬度摆放子视图的布局参数；alignment 为 Gravity 位（如 81 = 底部居中）
	 */
	public static class LayoutParams extends ViewGroup.LayoutParams {
		public GeoPoint point;
		public int alignment;

		public LayoutParams(int width, int height, GeoPoint point, int alignment) {
			super(width, height);
			this.point = point;
			this.alignment = alignment;
		}
	}
}
