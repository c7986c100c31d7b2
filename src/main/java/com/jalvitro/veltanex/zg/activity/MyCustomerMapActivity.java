/*
 * Shows the user's customers as markers on a Baidu map, together with the current position.
 * onCreate starts the map manager kept on the application object and adds a hidden popup view. It
 * then starts MapLoadThread, which calls loadData. loadData reads the customers off the UI thread,
 * then posts back to add the marker overlay and the current-location overlay. Location updates are
 * requested in onResume and removed in onPause, and the map manager is started and stopped
 * alongside them.
 */
package com.jalvitro.veltanex.zg.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.LocationListener;
import com.baidu.mapapi.MapActivity;
import com.baidu.mapapi.MapView;
import com.baidu.mapapi.OverlayItem;
import com.veltanex.zgfeas.R;
import com.veltanex.zgfeas.ui.BMapApiApp;
import com.veltanex.zgfeas.ui.MapPermissionListener;
import com.jalvitro.veltanex.zg.helper.CustomerService;
import com.jalvitro.veltanex.zg.helper.UserStore;
import com.jalvitro.veltanex.zg.model.Customer;
import com.jalvitro.veltanex.zg.model.User;
import com.jalvitro.veltanex.zg.util.LocationHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 客户地图：未拜访、已拜访客户的标记，当前位置和可拜访范围
 */
public class MyCustomerMapActivity extends MapActivity {
	List<Customer> customers;
	Map<Integer, Customer> customerByIndex = new HashMap<Integer, Customer>();// 标记序号 → 客户
	List<OverlayItem> overlayItems = new ArrayList<OverlayItem>();
	View customerPopup;// 点击标记时弹出的客户名称
	MapView mapView;
	boolean locateEnabled;// GPS 是否打开
	int textOffsetX = 5;// 标记上编号文字的偏移（dp）
	int textOffsetY = 15;
	GeoPoint currentPoint;// 当前位置（百度坐标）
	boolean located = false;
	GeoPoint currentLocation;// 当前位置图层画的点
	User distanceSetting;// 可拜访距离
	BMapApiApp app;
	LocationListener locationListener = new CustomerMapLocationListener(this);

	/**
	 * 返回（布局中 btn_back 的 onClick）
	 */
	public void back(View v) {
		finish();
		// Finishes with the same right-slide animation used by the other back paths.
		overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
	}

	@Override
	protected boolean isRouteDisplayed() {
		// No route is drawn on this map.
		return false;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.customer_map);
		((TextView) findViewById(R.id.txt_title)).setText(R.string.customer_map_title);

		distanceSetting = UserStore.loadUser(this);
		locateEnabled = new LocationHelper().promptGpsIfDisabled(this);

		app = (BMapApiApp) this.getApplication();
		// The BMapManager lives on the application object. It is created and initialised with the
		// API key only when absent, so a later map screen reuses the existing one.
		if (app.mapManager == null) {
			app.mapManager = new BMapManager(getApplication());
			app.mapManager.init(app.apiKey, new MapPermissionListener());
		}
		// Start the manager before initMapActivity binds this activity to it and before the
		// MapView is looked up.
		app.mapManager.start();
		super.initMapActivity(app.mapManager);
		mapView = (MapView) findViewById(R.id.map_view);
		mapView.setBuiltInZoomControls(true);

		// 81: 底部居中
		customerPopup = getLayoutInflater().inflate(R.layout.customer_popup, null);
		mapView.addView(customerPopup, new MapView.LayoutParams(MapView.LayoutParams.WRAP_CONTENT,
				MapView.LayoutParams.WRAP_CONTENT, null, 81));
		customerPopup.setVisibility(View.GONE);

		// Customers load on a separate thread, so the map first appears without markers until
		// loadData's posted block runs.
		new MapLoadThread(this).start();
	}

	/**
	 * 读取客户（在 MapLoadThread 中执行），再回到界面线程添加图层
	 */
	void loadData() {
		// Runs on MapLoadThread. The user id comes from the application's config, not from the
		// intent.
		customers = CustomerService.getInstance().getAllForUser(app.getAppConfig().getCurrentUserId());
		// Overlays and invalidate touch views, which Android allows only on the UI thread, so
		// these steps are posted back there.
		runOnUiThread(new Runnable() {
			public void run() {
				mapView.getOverlays().add(new CustomerMarkerOverlay(MyCustomerMapActivity.this,
						getResources().getDrawable(R.drawable.price_null), MyCustomerMapActivity.this));
				mapView.getOverlays().add(new CurrentLocationOverlay(MyCustomerMapActivity.this,
						MyCustomerMapActivity.this, mapView));
				mapView.invalidate();
			}
		});
	}

	@Override
	protected void onResume() {
		// Requested here and removed in onPause, so locationListener only receives fixes while the
		// screen is in front.
		app.mapManager.getLocationManager().requestLocationUpdates(locationListener);
		app.mapManager.start();
		super.onResume();
	}

	@Override
	protected void onPause() {
		app.mapManager.getLocationManager().removeUpdates(locationListener);
		app.mapManager.stop();
		super.onPause();
	}
}
