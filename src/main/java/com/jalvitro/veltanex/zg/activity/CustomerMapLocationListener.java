/*
 * Tracks the device position for the customer map. Each fix is stored as raw degrees, converted to
 * Baidu coordinates and stored again in the shared ManagerData fields, then becomes the activity's
 * current point, and the map animates to it.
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
class CustomerMapLocationListener implements LocationListener {

    final MyCustomerMapActivity activity;

    CustomerMapLocationListener(MyCustomerMapActivity activity) {
        this.activity = activity;
    }

    @Override
	public void onLocationChanged(Location location) {
		// A null fix is ignored, so located stays as it was and the map does not move.
		if (location != null) {
			activity.located = true;
			ManagerData.lat=(location.getLatitude() + "");
			ManagerData.lng=(location.getLongitude() + "");
			// GeoPoint takes integer microdegrees, for example 29.35 * 1E6 = 29350000, and the
			// cast drops any fraction.
			activity.currentPoint = new GeoPoint((int) (location.getLatitude() * 1E6),(int) (location.getLongitude() * 1E6));
			//GPS--》百度
			activity.currentPoint = CoordinateConvert.fromWgs84ToBaidu(activity.currentPoint);
			// The Baidu values below are read only after both the conversion and bundleDecode have
			// run.
			activity.currentPoint = CoordinateConvert.bundleDecode(activity.currentPoint);
						
			ManagerData.latBaidu=(activity.currentPoint.getLatitudeE6() / 1E6);
			ManagerData.lngBaidu=(activity.currentPoint.getLongitudeE6() / 1E6);
			// currentPoint and currentLocation end up holding the same converted point.
			activity.currentLocation = activity.currentPoint;// 当前位置图层读 currentLocation
			activity.mapView.getController().animateTo(activity.currentPoint);
		}
	}
}
