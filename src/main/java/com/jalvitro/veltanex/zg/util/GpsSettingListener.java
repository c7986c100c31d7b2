/*
 * Button listener for the GPS prompt; on any click it starts the system location-source settings
 * screen.
 */
package com.jalvitro.veltanex.zg.util;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

/**
 * gps设置监听
 */
class GpsSettingListener implements DialogInterface.OnClickListener{

    /**
     * The activity used to launch the settings intent; it must still be running when the button is
     * clicked.
     */
    private final Activity activity;

    GpsSettingListener(final LocationHelper helper, Activity activity) {
        this.activity = activity;       
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(
        		Settings.ACTION_LOCATION_SOURCE_SETTINGS);        
        activity.startActivity(intent);        
    }
    


}
