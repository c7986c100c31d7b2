/*
 * Turns each location fix into a map position for the location screen. It stores the raw and
 * Baidu-converted coordinates in ManagerData, keeps the fix's accuracy for the overlay label, and
 * animates the map to the point.
 */
package com.jalvitro.veltanex.zg.activity;

import android.location.Location;

import com.baidu.mapapi.CoordinateConvert;
import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.LocationListener;
import com.jalvitro.veltanex.zg.model.ManagerData;

/**
 * 地图位置监听器，距离变化就回调这个方法
 */
class LocationOverlayUpdateListener implements LocationListener {

    final LocationOverlayActivity activity;

    LocationOverlayUpdateListener(LocationOverlayActivity activity) {
        this.activity = activity;
    }

    @Override
	public void onLocationChanged(Location location) {
		if (location != null) {
			ManagerData.lat = (location.getLatitude() + "");
			ManagerData.lng = (location.getLongitude() + "");
			// The AccuracyOverlay reads this value the next time it draws its label.
			activity.accuracy = location.getAccuracy();
			// Degrees become integer microdegrees, for example 104.78 * 1E6 = 104780000.
			GeoPoint geoPoint = new GeoPoint((int) (location.getLatitude() * 1E6),(int) (location.getLongitude() * 1E6));
            
			geoPoint=CoordinateConvert.fromWgs84ToBaidu(geoPoint);
			geoPoint=CoordinateConvert.bundleDecode(geoPoint);
			
			ManagerData.latBaidu=(geoPoint.getLatitudeE6() / 1E6);
			ManagerData.lngBaidu=(geoPoint.getLongitudeE6() / 1E6);
			activity.mapView.getController().animateTo(geoPoint);
			// located is set only after the map has been moved, and never for a null fix.
			activity.located = true;
		}
	}
}
