/*
 * Builds one map marker for each customer that has both coordinates, placing all unvisited
 * customers first and visited ones after. Each customer is recorded under its item index in the
 * owner's customerByIndex, so a tapped index maps back to a customer. createItem draws each marker
 * at screen density with a short code label and picks the icon by whether the index is below the
 * unvisited count. Tapping a marker shows the customer popup at that point with the customer's
 * name, or shows a "cannot visit" dialog when locating is off or no latitude is stored. Tapping
 * anywhere hides the popup first.
 */
package com.jalvitro.veltanex.zg.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.ItemizedOverlay;
import com.baidu.mapapi.MapView;
import com.baidu.mapapi.OverlayItem;
import com.veltanex.zgfeas.R;
import com.jalvitro.veltanex.zg.model.Customer;
import com.jalvitro.veltanex.zg.model.ManagerData;

/**
 * 百度的overlays
 */
class CustomerMarkerOverlay extends ItemizedOverlay<OverlayItem> {
    private Drawable baseMarker;//标记的图标
    //business begin==
    private Button scanButton;
    private MyCustomerMapActivity mapActivity;
    /**
     * Count of unvisited items; because they are added first, indices 0 to unvisitedCount-1 are
     * unvisited, which createItem relies on.
     */
    private Integer unvisitedCount = 0;
    //business end==
    final MyCustomerMapActivity owner;

    /**
     * @param defaultMarker：样式
     * @param activity：其实就是MyCustomerMapActivity
     */
    public CustomerMarkerOverlay(MyCustomerMapActivity owner, Drawable defaultMarker, Context activity) {
        super(boundCenterBottom(defaultMarker));
        this.owner = owner;
        this.baseMarker = defaultMarker;
        this.mapActivity=(MyCustomerMapActivity)activity;
        if (owner.customers != null) {
            // Shared by both loops so the second loop keeps numbering after the first, keeping
            // customerByIndex keys in step with the positions added to overlayItems.
            int itemIndex = 0;
            //Mark the customers not visited yet
            for (int i = 0; i < owner.customers.size(); i++) {
                Customer model = owner.customers.get(i);
                // A customer lacking either coordinate gets no marker and no index, so customer
                // list positions and item indices can differ.
                if (model.getLatitude() == null || model.getLongitude() == null) {
                    continue;
                }
                final String markerCode;
                if (model.getIsVisit()) {
                    continue;
                } else {
                    String code = model.getCode();
                    // Keeps the last four characters as the marker label, so code "A0012345"
                    // becomes "2345"; codes of four or fewer characters are used whole.
                    if (code.length() > 4) {
                        markerCode = code.substring(code.length() - 4, code.length());
                    } else {
                        markerCode = code;
                    }
                }
                owner.customerByIndex.put(itemIndex, model);
                itemIndex++;
                // The map point takes integer microdegrees, so 29.35 degrees becomes 29350000; the
                // cast drops any fraction.
                GeoPoint point = new GeoPoint((int) (model.getLatitude() * 1E6),
                        (int) (model.getLongitude() * 1E6));
                OverlayItem item = new OverlayItem(point, markerCode, markerCode);
                owner.overlayItems.add(item);
                unvisitedCount++;
            }
            //Mark the customers that have been visited
            for (int i = 0; i < owner.customers.size(); i++) {
                Customer model = owner.customers.get(i);
                if (model.getLatitude() == null || model.getLongitude() == null) {
                    continue;
                }
                final String markerCode;
                if (model.getIsVisit()) {
                    String code = model.getCode();
                    if (code.length() > 4) {
                        markerCode = code.substring(code.length() - 4, code.length());
                    } else {
                        markerCode = code;
                    }
                } else {
                    continue;
                }
                owner.customerByIndex.put(itemIndex, model);
                itemIndex++;
                GeoPoint point = new GeoPoint((int) (model.getLatitude() * 1E6),
                        (int) (model.getLongitude() * 1E6));
                OverlayItem item = new OverlayItem(point, markerCode, markerCode);
                owner.overlayItems.add(item);
            }
        }
        // populate makes the base overlay read size and call createItem for each index, so
        // overlayItems and unvisitedCount must be filled before this call.
        populate();
    }

    /************************** business start ********************************/
    //禁止拜访对话框
    private void showCantVisitDialog() {
        new AlertDialog.Builder(mapActivity)
                .setTitle(owner.getResources().getString(R.string.can_not_visit))
                .setNegativeButton(R.string.dialog_ok, new CantVisitDialogListener(this)).show();
    }

    /************************** business end ********************************/

    @Override
    protected OverlayItem createItem(int i) {
        // Reuses the item built in the constructor and attaches a freshly drawn marker to it.
        OverlayItem item = owner.overlayItems.get(i);
        Drawable marker;

        // An index below unvisitedCount means the item came from the first, unvisited loop.
        if (i < unvisitedCount) {
            marker = owner.getResources().getDrawable(R.drawable.price_null);
        } else {
            marker = owner.getResources().getDrawable(R.drawable.price_high);
        }
        Matrix matrix = new Matrix();
        DisplayMetrics dm = owner.getResources().getDisplayMetrics();//可以获取屏幕的密度
        // Scales the icon by screen density; at density 2.0 a 30x40 source becomes 60x80.
        matrix.postScale(dm.density, dm.density);
        Bitmap markerBitmap = ((BitmapDrawable) marker).getBitmap();
        Bitmap markerNewBitmap = Bitmap.createBitmap(markerBitmap, 0, 0,
                marker.getIntrinsicWidth(), marker.getIntrinsicHeight(), matrix, true);
        //在图层上绘制文字
        Bitmap clonedBitamp = Bitmap.createBitmap(markerNewBitmap.getWidth(),
                markerNewBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(clonedBitamp);
        Paint fontPaint = new Paint();
        fontPaint.setColor(Color.WHITE);
        fontPaint.setTextSize(owner.getResources().getDimensionPixelSize(R.dimen.fontsize_marker));
        fontPaint.setFakeBoldText(true);
        canvas.drawBitmap(markerNewBitmap, 0, 0, fontPaint);
        // The owner's text offsets are multiplied by density so the label lands in the same place
        // on the scaled icon.
        canvas.drawText(item.getTitle(), owner.textOffsetX * dm.density, owner.textOffsetY * dm.density, fontPaint);
        BitmapDrawable bitmap = new BitmapDrawable(clonedBitamp);
        bitmap.setBounds(0, 0, bitmap.getIntrinsicWidth(), bitmap.getIntrinsicHeight());
        // boundCenterBottom anchors the marker's bottom centre at the point, so the tip sits on
        // the location.
        item.setMarker(boundCenterBottom(bitmap));

        return item;
    }

    @Override
    public void draw(Canvas canvas, MapView mapView, boolean shadow) {
        Log.d("MyMapActivity", "draw");
        super.draw(canvas, mapView, shadow);
        boundCenterBottom(baseMarker);
    }

    @Override
    protected boolean onTap(int i) {
        mapActivity.customerPopup.setVisibility(View.GONE);
        // When locating is disabled or the stored latitude is empty, the dialog is shown instead
        // of the popup.
        if (!owner.locateEnabled||ManagerData.lat.equals("")) {
            showCantVisitDialog();
        } else {
            // Any failure while showing the popup, such as an index with no customer, falls back
            // to the cannot-visit dialog.
            try {
                this.setFocus(owner.overlayItems.get(i));
                GeoPoint pt = owner.overlayItems.get(i).getPoint();
                // 81: 底部居中
                mapActivity.mapView.updateViewLayout(mapActivity.customerPopup,
                        new MapView.LayoutParams(MapView.LayoutParams.WRAP_CONTENT, MapView.LayoutParams.WRAP_CONTENT, pt,
                                81));
                mapActivity.customerPopup.setVisibility(View.VISIBLE);
                //business begin==
                scanButton = (Button) owner.customerPopup.findViewById(R.id.btn_scan);
                // The customer is looked up by the item index, which relies on the numbering
                // shared by the constructor's two loops.
                scanButton.setText(owner.customerByIndex.get(i).getName());
                scanButton.setTextColor(Color.WHITE);
                //business end==
            } catch (Exception e) {
                Log.e("MyMapActivity", e.toString());
                showCantVisitDialog();
            }
        }

        // Returns true so the tap counts as handled.
        return true;
    }

    @Override
    public boolean onTap(GeoPoint point, MapView mapView) {
        // Hides the popup for any map tap before the base class checks for a hit; a hit then calls
        // onTap(int), which may show the popup again.
        mapActivity.customerPopup.setVisibility(View.GONE);
        return super.onTap(point, mapView);
    }

    @Override
    public int size() {
        return owner.overlayItems.size();
    }
}
