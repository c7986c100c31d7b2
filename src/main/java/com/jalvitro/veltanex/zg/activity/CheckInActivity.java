/*
 * A check-in screen that shows a map and a list of customers within the user's allowed distance of
 * the current location. onCreate loads the user and this user's customers into CustomerService and
 * sets up the shared map manager and search. It then fires the locate listener once.
 * filterNearbyCustomers rebuilds CustomerService's visible list, and updateListAdapter binds that
 * list to the list view. The coordinate fields are copied into ManagerData's static fields on
 * resume and restart. onResume and onPause pair up the wake lock and location updates. sendRequest
 * adds device, network and account query parameters and posts through FeasHttpClient.
 */
package com.jalvitro.veltanex.zg.activity;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.LocationListener;
import com.baidu.mapapi.MKSearch;
import com.baidu.mapapi.MapActivity;
import com.baidu.mapapi.MapView;
import com.veltanex.platform.base.AppConfig;
import com.veltanex.platform.http.FeasHttpClient;
import com.veltanex.platform.http.RequestParams;
import com.veltanex.zgfeas.R;
import com.veltanex.zgfeas.common.LoadingDialog;
import com.veltanex.zgfeas.common.PublicDialog;
import com.veltanex.zgfeas.ui.BMapApiApp;
import com.veltanex.zgfeas.ui.MapPermissionListener;
import com.jalvitro.veltanex.zg.adapter.CheckInAdapter;
import com.jalvitro.veltanex.zg.helper.CustomerService;
import com.jalvitro.veltanex.zg.helper.UserStore;
import com.jalvitro.veltanex.zg.model.CheckIn;
import com.jalvitro.veltanex.zg.model.Customer;
import com.jalvitro.veltanex.zg.model.ManagerData;
import com.jalvitro.veltanex.zg.model.User;
import com.jalvitro.veltanex.zg.util.DistanceUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CheckInActivity extends MapActivity {
	private final String tag = "CheckInActivity";
	public FeasHttpClient httpClient = new FeasHttpClient();
	public UserStore userManager;
	private MapView mapView = null;
	MKSearch search = null;
	LocationListener locationListener = null;
	/**
	 * Coordinates as text and as numbers. onResume and onRestart copy them into ManagerData, and
	 * isCustomerInRange reads them back from ManagerData.
	 */
	CheckIn checkIn = null;

	private RelativeLayout titleLayout;
	private Button refreshButton;
	TextView messageView;
	private ListView listView;
	CheckInAdapter adapter;

	int customerCount = 0;

	String lat = "";
	String lng = "";
	double latitude = 0.0;
	double longitude = 0.0;

	long startTime = 0;
	boolean locationDisabled;
	boolean locationReady = false;

	/**
	 * Maps list positions to customers of the visible list. It is rebuilt from scratch each time
	 * that list is filtered or the screen restarts.
	 */
	private Map<Integer, Customer> customerMap = new HashMap<Integer, Customer>();
	private List<Customer> customers;
	User user;

	String customerCountText = "";
	String addressText = "";

	boolean refreshing = false;

	LoadingDialog progressDialog;
	PublicDialog dialog;

	BMapApiApp app;

	/**
	 * Tracks whether the wake lock is held, so onResume acquires it once and onPause releases it
	 * only when held.
	 */
	boolean wakeLockHeld;
	PowerManager.WakeLock wakeLock;

	/**
	 * Shows the progress dialog
	 *
	 * @param shouldGoBack
	 *            passed to the dialog's back key listener
	 * @param text
	 *            string resource of the message
	 */
	final void showProgressDialog(boolean shouldGoBack, int text) {
		// A new key listener is built on each call, but it is attached only when a dialog is
		// created. If a dialog already exists, it is shown again with its old message and
		// listener. dismissProgressDialog clears it so the next call uses the new text.
		CheckInBackKeyListener keyListener = new CheckInBackKeyListener(this,
				shouldGoBack);
		if (progressDialog == null) {
			progressDialog = LoadingDialog.show(this);
			progressDialog.setOnKeyListener(keyListener);
			progressDialog.setMessage(getResources().getString(text));
		}
		progressDialog.show();
	}

	private boolean isCustomerInRange(Customer customer) {
		// A customer without coordinates, or a location not yet known in ManagerData, counts as
		// out of range.
		if (customer.getLongitude() == null || customer.getLatitude() == null) {
			return false;
		}
		if (ManagerData.latBaidu == null || ManagerData.lngBaidu == null) {
			return false;
		}
		double meters = DistanceUtils.calculateDistance(ManagerData.latBaidu,
				ManagerData.lngBaidu, customer.getLatitude(),
				customer.getLongitude());
		// The limit is inclusive. With a user distance of 500, a computed distance of 480 or 500
		// is in range and 501 is not.
		return meters <= user.getDistance();
	}

	final boolean filterNearbyCustomers() {
		customerCount = 0;
		List<Customer> visibles = null;
		// When a location refresh is flagged and nothing is visible yet, the full customer list is
		// reloaded from CustomerService. Otherwise the existing customers field is reused and the
		// shared visible list is emptied in place.
		if (ManagerData.isRefreshMyLocation
				&& CustomerService.getInstance().getVisible().size() == 0) {
			customers = CustomerService.getInstance().getCustomers();
		} else {
			visibles = CustomerService.getInstance().getVisible();
		}
		// The refresh flag is consumed here, so only the first filter after a refresh reloads the
		// full list.
		ManagerData.isRefreshMyLocation = false;
		if (visibles != null) {
			visibles.clear();
		} else {
			visibles = new ArrayList<Customer>();
			// A fresh list is registered with CustomerService, so the additions below land in the
			// list other code reads.
			CustomerService.getInstance().setVisible(visibles);
		}

		if (customers != null) {
			for (Customer customer : customers) {
				if (customer != null) {
					if (isCustomerInRange(customer)) {
						customerCount++;
						CustomerService.getInstance().getVisible().add(customer);
					}
				}
			}
		}
		// customerMap is rebuilt to match the new visible list. The return value reports whether
		// any customer is in range.
		customerMap.clear();
		visibles = CustomerService.getInstance().getVisible();
		if (visibles != null) {
			for (int i = 0; i < visibles.size(); i++) {
				customerMap.put(i, visibles.get(i));
			}
			return visibles.size() > 0;
		}
		return false;
	}

	final void updateListAdapter() {
		List<Customer> customers = CustomerService.getInstance().getVisible();
		if (customers != null) {
			// A new adapter is built on each call over the visible list as it stands now.
			adapter = new CheckInAdapter(this, customers,
					R.layout.table_check_in_item);
			listView.setAdapter(adapter);
		}
	}

	private void initViews() {

		// If loading fails, the error is only logged and customers keeps its earlier value.
		// Filtering then finds no customers on first load.
		try {
			customers = CustomerService.getInstance().getAllForUser(
					getConfig().getCurrentUserId());
			CustomerService.getInstance().setCustomers(customers);
		} catch (Exception e) {
			Log.e(tag, "Exception" + e);
		}
		((TextView) findViewById(R.id.txt_title)).setText("签到");

		messageView = (TextView) findViewById(R.id.txt_message);

		// getWindowManager().getDefaultDisplay().getWidth()是获取手机的宽度
		messageView.setWidth(getWindowManager().getDefaultDisplay().getWidth() - 55);

		PowerManager pManager = (PowerManager) getSystemService(POWER_SERVICE);
		// The wake lock is only created here. onResume acquires it.
		wakeLock = pManager.newWakeLock(
				PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE,
				"ATAAW");
		listView = (ListView) findViewById(R.id.list_view);
		titleLayout = (RelativeLayout) findViewById(R.id.layout_title);
		titleLayout.setOnClickListener(clickListener);
		refreshButton = (Button) findViewById(R.id.location_refresh);
		Button submitButton = (Button) findViewById(R.id.location_check_in);
		refreshButton.setOnClickListener(clickListener);
		// The title bar and the refresh button share the locate listener, while the check-in
		// button has its own listener.
		submitButton.setOnClickListener(new CheckInClickListener(this));
	}

	/**
	 * Registers the listener currently held in locationListener and restarts the application's map
	 * manager.
	 */
	final void startLocationUpdates() {
		BMapApiApp app = (BMapApiApp) this.getApplication();
		app.mapManager.getLocationManager().requestLocationUpdates(
				locationListener);
		app.mapManager.start();
	}

	View.OnClickListener clickListener = new LocateClickListener(this);

	private void initMap() {

		app = (BMapApiApp) this.getApplication();

		// The map manager lives on the application object. It is created and initialized with the
		// API key only once, and later screens reuse it.
		if (app.mapManager == null) {
			app.mapManager = new BMapManager(getApplication());
			app.mapManager.init(app.apiKey, new MapPermissionListener());
		}
		app.mapManager.start();
		// Binds the manager to this map activity before the map view is looked up and configured.
		super.initMapActivity(app.mapManager);

		mapView = (MapView) findViewById(R.id.map_view);

		mapView.setBuiltInZoomControls(true);
		search = new MKSearch();
		search.init(app.mapManager, new CheckInSearchListener(this));

	}

	final void dismissProgressDialog() {
		// While the activity is finishing, the dialog is left as is and the field is not cleared.
		if (progressDialog != null && !isFinishing()) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	@Override
	protected boolean isRouteDisplayed() {
		return false;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Unlike the other screens, super.onCreate runs before setContentView here.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.check_in_location);

		user = UserStore.loadUser(this);

		dialog = new PublicDialog(CheckInActivity.this);

		((Button) findViewById(R.id.btn_back)).setOnClickListener(new CheckInCloseListener(this));

		customerCountText = getResources().getString(
				R.string.location_customer_count);

		// Views, and with them the customer list, are set up before the map. The locate listener
		// is then fired once with no view, which starts locating as soon as the screen opens.
		initViews();
		initMap();
		clickListener.onClick(null);

	}

	@Override
	protected void onDestroy() {
		// Clears the shared visible list so a later screen starts without this screen's filter
		// result.
		CustomerService.getInstance().getVisible().clear();
		super.onDestroy();

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
			ret = true;
		}else {
			ret = super.onKeyDown(keyCode, event);
		}
		return ret;
	}

	@Override
	protected void onPause() {
		if (wakeLockHeld) {
			wakeLock.release();
			wakeLockHeld = false;
		}
		BMapApiApp app = (BMapApiApp) this.getApplication();
		// Location updates are removed and the manager is stopped whether or not the wake lock was
		// held.
		app.mapManager.getLocationManager().removeUpdates(locationListener);
		app.mapManager.stop();
		super.onPause();
	}

	@Override
	protected void onRestart() {
		// Restores ManagerData's location from this screen's fields. It also rebuilds the position
		// map and refreshes the list, because the visible list may have changed while the screen
		// was stopped.
		ManagerData.lat = CheckInActivity.this.lat;
		ManagerData.lng = CheckInActivity.this.lng;
		ManagerData.latBaidu = CheckInActivity.this.latitude;
		ManagerData.lngBaidu = CheckInActivity.this.longitude;
		customerMap.clear();
		List<Customer> sortLists = CustomerService.getInstance().getVisible();
		if (sortLists != null) {
			for (int i = 0; i < sortLists.size(); i++) {
				customerMap.put(i, sortLists.get(i));
			}
		}
		if (adapter != null)
			adapter.notifyDataSetChanged();

		super.onRestart();
	}

	@Override
	protected void onResume() {
		ManagerData.lat = CheckInActivity.this.lat;
		ManagerData.lng = CheckInActivity.this.lng;
		ManagerData.latBaidu = CheckInActivity.this.latitude;
		ManagerData.lngBaidu = CheckInActivity.this.longitude;

		// Updates are only restarted when the wake lock is not held, location is not disabled and
		// a listener exists. This keeps repeated resumes from registering twice.
		if (!wakeLockHeld && !locationDisabled && locationListener != null) {
			wakeLock.acquire();
			wakeLockHeld = true;
			BMapApiApp app = (BMapApiApp) this.getApplication();

			app.mapManager.getLocationManager().requestLocationUpdates(
					locationListener);
			app.mapManager.getLocationManager().enableProvider(0);
			app.mapManager.start();
		}
		super.onResume();
	}

	public AppConfig getConfig() {
		BMapApiApp application = (BMapApiApp) this.getApplicationContext();
		return (application != null) ? application.getAppConfig() : null;
	}

	private Handler defaultHandler = new CheckInHandler(this);

	Handler messageHandler = new CheckInMessageHandler(this);

	/**
	 * 发送请求到服务器
	 *
	 * @param url
	 *            请求地址
	 * @param requestParams
	 *            请求参数，为空时新建
	 * @param responseHandler
	 *            异步处理器，为空时使用默认处理器
	 */
	public void sendRequest(String url, RequestParams requestParams,
							Handler responseHandler, String path, Long id, Boolean isCache) {
		AppConfig config = getConfig();
		// The request id is the IMEI, an underscore and the current time in milliseconds. For
		// example, IMEI "123" at 1000 ms gives "123_1000". It is sent as sys_requestId and also
		// passed to doPostRequest.
		String requestId = config.imei + "_" + System.currentTimeMillis();

		if (requestParams == null) {
			requestParams = new RequestParams();
		}
		if (config != null) {
			requestParams.addQueryStringParameter("sys_requestId", requestId);
			requestParams.addQueryStringParameter("sys_imei", config.imei);
			requestParams.addQueryStringParameter("sys_system", config.system);
			requestParams.addQueryStringParameter("sys_model", config.model);
			requestParams.addQueryStringParameter("sys_app_code",
					config.app_code);
			requestParams.addQueryStringParameter("sys_app_ver",
					config.app_ver);

			// 取当前活动的网络连接信息
			ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
			NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
			// Network name and extra info are only added when an active connection exists.
			if (activeNetwork != null) {
				requestParams.addQueryStringParameter("sys_network",
						activeNetwork.getTypeName());
				requestParams.addQueryStringParameter("sys_network_type",
						activeNetwork.getExtraInfo());
			}

			TelephonyManager tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
			String[] phoneTypeNames = { "NONE", "GSM", "CDMA", "SIP" };
			// getPhoneType's number picks the name from this array.
			String phoneTypeName = phoneTypeNames[tm.getPhoneType()];
			// Only a GSM phone refreshes the cell id and area code in the config. Other phone
			// types send the values already stored there.
			if (phoneTypeName.equals("GSM")) {
				GsmCellLocation cellInfo = (GsmCellLocation) tm
						.getCellLocation();
				if (cellInfo != null) {
					config.cellid = cellInfo.getCid();
					config.lac = cellInfo.getLac();
				}
			}

			requestParams.addQueryStringParameter("sys_cellId", "" + config.cellid);
			requestParams.addQueryStringParameter("sys_lac", "" + config.lac);
			requestParams.addQueryStringParameter("sys_brand", config.brand);
			requestParams.addQueryStringParameter("sys_userName", config.userName);
			requestParams.addQueryStringParameter("sys_password", config.password);

			// The user store is created on first use and then kept on the field.
			if (userManager == null) {
				userManager = new UserStore(this);
			}
			User user = userManager.findUserByLoginName(config.userName);
			// The last sync time is only sent when a user with the config's login name is found.
			if (user != null) {
				requestParams.addQueryStringParameter("sys_lastSyncTime",
						user.getLastSyncTime());
			}
		}
		// Replies go to the caller's handler, or to the activity's default handler when none is
		// given.
		Handler handler = responseHandler == null ? defaultHandler
				: responseHandler;
		httpClient.doPostRequest(this, url, requestParams, handler, path, id,
				requestId, isCache);
	}

	public User getCurrentUser() {
		AppConfig config = getConfig();
		// Null when the application context has no config.
		return (config != null) ? config.getCurrentUser() : null;
	}

	public Long getCurrentUserId() {
		User user = getCurrentUser();
		return (user != null) ? user.getId() : null;
	}

}
