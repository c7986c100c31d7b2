package com.jalvitro.veltanex.zg.activity;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.location.Location;

import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.MapView;
import com.baidu.mapapi.MyLocationOverlay;
import com.veltanex.zgfeas.R;

/**
 * Custom MyLocationOverlay that overlays a "location accuracy: N" text label
 * on the map under the blue dot.
 *
 * <p>Accesses the hosting activity's {@code accuracy} and {@code textSize}
 * fields via the {@code activity} field.</p>
 */
class AccuracyOverlay extends MyLocationOverlay {

    final LocationOverlayActivity activity;

    public AccuracyOverlay(LocationOverlayActivity activity, Context context, MapView mapView) {
        super(context, mapView);
        this.activity = activity;
    }

    @Override
    protected void drawMyLocation(Canvas canvas, MapView mapView, Location lastFix,
            GeoPoint myLocation, long when) {
        // Converts the map coordinate to screen pixels for the current projection. Passing null
        // makes the projection allocate a new Point.
        Point point = mapView.getProjection().toPixels(myLocation, null);

        Paint paint = new Paint();
        paint.setColor(Color.BLUE);
        paint.setTextSize(activity.textSize);

        // 绘制定位精度信息
        String accuracyText = activity.getResources().getString(R.string.location_accuracy)+String.valueOf(activity.accuracy);
        // The label sits two text sizes left of and below the dot. With textSize 20, it draws at
        // (x − 40, y + 40). The text is drawn before super, so the dot paints over it.
        canvas.drawText(accuracyText, point.x - activity.textSize*2, point.y + activity.textSize*2, paint);
        super.drawMyLocation(canvas, mapView, lastFix, myLocation, when);
    }
}
