/*
 * Draws the current position on the map as a pushpin bitmap centred on the owner's
 * currentLocation, with a faint filled circle around it whose radius is the owner's distance
 * setting converted to pixels. The library's own-location marker is replaced by the empty
 * drawMyLocation override, and the base draw still runs afterwards. This class draws nothing extra
 * while currentLocation is null.
 */
package com.jalvitro.veltanex.zg.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.location.Location;

import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.MapView;
import com.baidu.mapapi.MyLocationOverlay;
import com.veltanex.zgfeas.R;

/**
 * 覆盖物对象
 */
class CurrentLocationOverlay extends MyLocationOverlay
{
    final MyCustomerMapActivity owner;
    /**
     * Decoded once in the constructor and reused on every draw.
     */
    Bitmap pushpinBitmap;

    public CurrentLocationOverlay(MyCustomerMapActivity owner, Context context, MapView mapView)
    {
        super(context, mapView);
        this.owner = owner;
        pushpinBitmap = BitmapFactory.decodeResource(owner.getResources(), R.drawable.pushpin);
    }

    public Paint createCirclePaint()
    {
        Paint circlePaint = new Paint();
        circlePaint.setStyle(Paint.Style.FILL);
        // Alpha 35 out of 255 gives a faint dark-blue fill, so map detail stays visible under the
        // circle.
        circlePaint.setARGB(35, 0, 0, 128);
        circlePaint.setAntiAlias(true);
        return circlePaint;
    }

    @Override
    public boolean draw(Canvas canvas, MapView mapView, boolean shadow, long when)
    {
        if (owner.currentLocation != null)
        {
            Point point = new Point();
            mapView.getProjection().toPixels(owner.currentLocation, point);
            // Subtracting half the bitmap's width and height centres it on the location; for
            // example, a 40x40 pin at pixel (200,300) is drawn from (180,280).
            int left = point.x - (pushpinBitmap.getWidth() / 2);
            int top = point.y - (pushpinBitmap.getHeight() / 2);

            canvas.drawBitmap(pushpinBitmap, left, top, null);

            // The distance setting is treated as metres and scaled to screen pixels at the current
            // zoom, so the circle grows and shrinks with the map.
            float radius = mapView.getProjection().metersToEquatorPixels(owner.distanceSetting.getDistance().floatValue());
            canvas.drawCircle(point.x, point.y, radius, createCirclePaint());
        }
        return super.draw(canvas, mapView, shadow, when);
    }

    @Override
    protected void drawMyLocation(Canvas canvas, MapView mapView, Location lastFix, GeoPoint myLocation, long when)
    {
        // left empty so that the default location marker is not drawn
    }
}
