/*
 * Lets the user submit the current position as the current customer's location on a map. onCreate
 * reads any stored location and sets up the app-wide map manager and the marker and accuracy
 * overlays. Location updates run only between onResume and onPause through one listener instance.
 * submitLocation refuses until located is true, then posts ManagerData's Baidu coordinates with
 * the accuracy and the account fields while showing an abortable progress dialog.
 * onRequestFinished closes that dialog.
 */
package com.jalvitro.veltanex.zg.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.LocationListener;
import com.baidu.mapapi.MapActivity;
import com.baidu.mapapi.MapView;
import com.veltanex.platform.base.AppConfig;
import com.veltanex.platform.http.FeasHttpClient;
import com.veltanex.platform.http.RequestParams;
import com.veltanex.zgfeas.R;
import com.veltanex.zgfeas.common.ApiUrls;
import com.veltanex.zgfeas.common.LoadingDialog;
import com.veltanex.zgfeas.ui.BMapApiApp;
import com.veltanex.zgfeas.ui.MapPermissionListener;
import com.jalvitro.veltanex.zg.helper.CustomerService;
import com.jalvitro.veltanex.zg.model.Customer;
import com.jalvitro.veltanex.zg.model.ManagerData;
import com.jalvitro.veltanex.zg.util.ToastUtils;

/**
 * 申请定位：地图上显示客户原位置和当前定位（含精度），把当前位置提交为客户位置
 */
public class LocationOverlayActivity extends MapActivity {
	String latitude;// 客户原位置（百度坐标），未知为 null
	String longitude;
	float accuracy;// 定位精度（米）
	int textSize;// 精度文字大小
	/**
	 * submitLocation shows the not-located toast while this is false.
	 */
	boolean located = false;
	MapView mapView;
	FeasHttpClient httpTask = new FeasHttpClient();
	Customer customer;
	ToastUtils toastUtils;
	BMapApiApp app;
	LoadingDialog progressDialog;
	/**
	 * The same instance is registered in onResume and removed in onPause.
	 */
	LocationListener locationListener = new LocationOverlayUpdateListener(this);

	/**
	 * 返回（布局中 btn_back 的 onClick）
	 */
	public void back(View v) {
		finish();
		overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
	}

	@Override
	protected boolean isRouteDisplayed() {
		return false;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.location_overlay);
		toastUtils = new ToastUtils(this);
		textSize = getResources().getDimensionPixelSize(R.dimen.fontsize_marker);
		((TextView) findViewById(R.id.txt_title)).setText(R.string.btn_apply);

		customer = CustomerService.getInstance().getCurrent();
		// Both coordinates must be present; otherwise latitude and longitude stay null, meaning
		// the original position is unknown.
		if (customer.getLatitude() != null && customer.getLongitude() != null) {
			latitude = customer.getLatitude().toString();
			longitude = customer.getLongitude().toString();
		}

		app = (BMapApiApp) this.getApplication();
		// The map manager lives on the application, so it is created and initialised only the
		// first time any page needs it.
		if (app.mapManager == null) {
			app.mapManager = new BMapManager(getApplication());
			app.mapManager.init(app.apiKey, new MapPermissionListener());
		}
		app.mapManager.start();
		super.initMapActivity(app.mapManager);
		mapView = (MapView) findViewById(R.id.map_view);
		mapView.setBuiltInZoomControls(true);

		// The pushpin marker overlay and the accuracy overlay are both given this activity so they
		// can read its fields.
		mapView.getOverlays().add(new MarkerItemOverlay(this, getResources().getDrawable(R.drawable.pushpin), this));
		mapView.getOverlays().add(new AccuracyOverlay(this, this, mapView));
	}

	/**
	 * 提交当前位置（百度坐标）为客户位置（布局中 btn_submit 的 onClick）
	 */
	public void submitLocation(View v) {
		if (!located) {
			toastUtils.show(getResources().getString(R.string.location_not_located));
			return;
		}
		AppConfig config = app.getAppConfig();
		// The request id is the imei, an underscore and the current milliseconds; the same id is
		// sent as sys_requestId and passed to doPostRequest.
		String requestId = config.imei + "_" + System.currentTimeMillis();
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("customerId", customer.getId() + "");
		// The shared ManagerData Baidu coordinates are sent, not this activity's latitude and
		// longitude fields, which hold the customer's old position.
		params.addQueryStringParameter("latitude", ManagerData.latBaidu + "");
		params.addQueryStringParameter("longitude", ManagerData.lngBaidu + "");
		params.addQueryStringParameter("accuracy", accuracy + "");
		params.addQueryStringParameter("sys_requestId", requestId);
		params.addQueryStringParameter("imei", config.imei);
		params.addQueryStringParameter("ifZipData", "true");// 是否压缩返回的数据流(*.gz)
		params.addQueryStringParameter("sys_userName", config.userName);
		params.addQueryStringParameter("sys_password", config.password);

		progressDialog = LoadingDialog.show(this);
		// The back key on the progress dialog is handled by RequestAbortKeyListener.
		progressDialog.setOnKeyListener(new RequestAbortKeyListener(this));
		progressDialog.setMessage(getResources().getString(R.string.net_submit));
		progressDialog.show();
		httpTask.doPostRequest(this, ApiUrls.applyLocationUrl, params, new LocationResultHandler(this),
				"applyLocation", config.getCurrentUserId(), requestId, false);
	}

	/**
	 * 请求结束，关闭进度框
	 */
	void onRequestFinished() {
		// Clearing the field after dismiss makes repeated calls harmless, and nothing is dismissed
		// once the activity is finishing.
		if (progressDialog != null && !isFinishing()) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	@Override
	protected void onResume() {
		// Updates are requested before the manager is started, and stopped together with it in
		// onPause.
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
