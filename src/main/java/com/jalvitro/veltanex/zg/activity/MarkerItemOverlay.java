/*
 * Shows one marker on the location map at the customer's saved coordinates. When either coordinate
 * is empty there are no markers. The list is filled once, in the constructor.
 */
package com.jalvitro.veltanex.zg.activity;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.ItemizedOverlay;
import com.baidu.mapapi.OverlayItem;
import com.jalvitro.veltanex.zg.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * ItemizedOverlay that draws a single marker at the activity's saved
 * latitude/longitude, if both are set.
 */
class MarkerItemOverlay extends ItemizedOverlay<OverlayItem> {

    final LocationOverlayActivity activity;
    private List<OverlayItem> items = new ArrayList<OverlayItem>();

    public MarkerItemOverlay(LocationOverlayActivity activity, Drawable defaultMarker, Context context) {
        // boundCenterBottom sets the drawable's bounds so its bottom centre sits on the point.
        super(boundCenterBottom(defaultMarker));
        this.activity = activity;

        if (StringUtils.isNotEmpty(activity.latitude) && StringUtils.isNotEmpty(activity.longitude)) {
            // Coordinates are decimal-degree strings turned into microdegrees, for example "29.35"
            // → 29350000. A non-numeric string makes parseDouble throw out of the constructor.
            GeoPoint point = new GeoPoint((int) (Double.parseDouble(activity.latitude) * 1E6), (int) (Double.parseDouble(activity.longitude) * 1E6));
            items.add(new OverlayItem(point, "", ""));
        }

        // populate() is called after the list is filled, because it calls size() and createItem()
        // to build the overlay.
        populate();// createItem(int)方法构造item。一旦有了数据，在调用其它方法前，首先调用这个方法
    }

    @Override
    protected OverlayItem createItem(int i) {
        // i ranges from 0 to size() - 1, so it is 0 at most.
        return items.get(i);
    }

    @Override
    public int size() {
        return items.size();
    }
}
