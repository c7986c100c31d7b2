/*
 * Starts a location refresh on the check-in page. It marks the page as refreshing, holds the wake
 * lock, starts location updates and shows the locating dialog. When a fix arrives, the inner
 * listener stores the GPS and Baidu coordinates on the page and in ManagerData, refilters nearby
 * customers, updates the list and count, and starts reverse geocoding.
 */
package com.jalvitro.veltanex.zg.activity;

import android.location.Location;
import android.view.View;

import com.baidu.mapapi.CoordinateConvert;
import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.LocationListener;
import com.veltanex.zgfeas.R;
import com.jalvitro.veltanex.zg.model.ManagerData;

/**
 * 刷新定位（标题栏和刷新按钮）：开始定位，定位成功后筛选附近客户
 */
class LocateClickListener implements View.OnClickListener {
	final CheckInActivity activity;

	LocateClickListener(CheckInActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// While a refresh is running, further taps are ignored. The flag is cleared by the
		// location callback or by the progress dialog's back key.
		if (activity.refreshing) {
			return;
		}
		activity.refreshing = true;
		ManagerData.isRefreshMyLocation = true;
		activity.locationReady = false;
		// The listener is created once and reused, so CheckInBackKeyListener can remove the same
		// instance.
		if (activity.locationListener == null) {
			activity.locationListener = new CheckInLocationListener();
		}
		// The wake lock is acquired only when not already held, which keeps it paired with its
		// release.
		if (!activity.wakeLockHeld) {
			activity.wakeLock.acquire();
			activity.wakeLockHeld = true;
		}
		activity.locationDisabled = false;
		activity.startLocationUpdates();
		activity.showProgressDialog(false, R.string.check_in_locating);
	}

	/**
	 * 定位回调：记下位置（GPS 和百度坐标），刷新附近客户
	 */
	private class CheckInLocationListener implements LocationListener {

		@Override
		public void onLocationChanged(Location location) {
			if (location == null) {
				return;
			}
			// Raw GPS coordinates are kept as strings, separate from the converted Baidu values.
			activity.lat = location.getLatitude() + "";
			activity.lng = location.getLongitude() + "";
			// GPS--》百度
			GeoPoint geoPoint = new GeoPoint((int) (location.getLatitude() * 1E6),
					(int) (location.getLongitude() * 1E6));
			geoPoint = CoordinateConvert.bundleDecode(CoordinateConvert.fromWgs84ToBaidu(geoPoint));
			activity.latitude = geoPoint.getLatitudeE6() / 1E6;
			// Dividing by 1E6 turns the converted microdegrees back into degrees.
			activity.longitude = geoPoint.getLongitudeE6() / 1E6;

			ManagerData.lat = activity.lat;
			ManagerData.lng = activity.lng;
			// ManagerData keeps both coordinate pairs for other pages to read.
			ManagerData.latBaidu = activity.latitude;
			ManagerData.lngBaidu = activity.longitude;

			activity.locationReady = true;
			activity.refreshing = false;
			// Customers are filtered before the adapter refresh and the count text, so both
			// reflect the new position.
			activity.filterNearbyCustomers();
			activity.updateListAdapter();
			activity.messageView.setText(String.format(activity.customerCountText, activity.customerCount));
			activity.dismissProgressDialog();
			// 解析当前地址，结果由 CheckInSearchListener 处理
			activity.search.reverseGeocode(geoPoint);
		}
	}
}
