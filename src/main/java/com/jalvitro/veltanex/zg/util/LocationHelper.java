/*
 * Checks whether the GPS provider is on. When it is off, shows a non-blocking dialog whose OK
 * button opens location settings and whose cancel button dismisses it.
 */
package com.jalvitro.veltanex.zg.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.location.LocationManager;

public class LocationHelper {

	public boolean promptGpsIfDisabled(final Activity activity) {

		final LocationManager locationManager = (LocationManager) activity
				.getSystemService(Context.LOCATION_SERVICE);

		boolean enabled = locationManager
				.isProviderEnabled(LocationManager.GPS_PROVIDER);

		if (!enabled) {
			new AlertDialog.Builder(activity).setTitle("注意")
					.setMessage("为提高定位成功率，强烈建议打开gps!")
					.setPositiveButton(android.R.string.ok, new GpsSettingListener(this, activity))
					.setNegativeButton(android.R.string.cancel, new CancelListener(this)).create()
					.show();
		}
		// Returns the state read before the dialog, so a user who then enables GPS still gets
		// false from this call.
		return enabled;
	}
}
