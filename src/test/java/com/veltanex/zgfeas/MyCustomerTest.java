/*
 * Covers the "my customers" screens: searching the list, applying a customer location from a GPS
 * fix, the customer map with its visit radius, and binding a scanned barcode to a customer.
 * Location comes from a simulated GPS fix, which fix() converts to Baidu coordinates the way the
 * app's stored values are compared. The map helpers wait for the markers to load, then tap at
 * projected pixels or draw the view onto a canvas to read what was drawn. The tests sign in as the
 * account with both menu flags and reach the list through menu positions 4 and 5.
 */
package com.veltanex.zgfeas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Adapter;
import android.widget.GridView;
import android.widget.ListView;

import com.baidu.mapapi.CoordinateConvert;
import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.ItemizedOverlay;
import com.baidu.mapapi.MapView;
import com.baidu.mapapi.Overlay;
import com.jalvitro.veltanex.android.CaptureActivity;
import com.jalvitro.veltanex.zg.activity.CustomerInfoActivity;
import com.jalvitro.veltanex.zg.activity.LocationOverlayActivity;
import com.jalvitro.veltanex.zg.activity.MyCustomerActivity;
import com.jalvitro.veltanex.zg.activity.MyCustomerMapActivity;
import com.jalvitro.veltanex.zg.helper.CustomerService;
import com.jalvitro.veltanex.zg.model.ManagerData;
import com.veltanex.platform.http.FeasRequestService;
import com.veltanex.zgfeas.ui.MainGrid;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLegacyCanvas;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** 我的客户：搜索、申请定位、客户地图、绑定条码。 */
public class MyCustomerTest extends FeasTestBase {
	@Test
	public void searchNarrowsByCodeNameLegalPersonAndClearShowsAll() {
		// Position 4 opens the list in "applay" mode.
		MyCustomerActivity list = openList(signIn("zhangsan"), 4);
		ListView listView = (ListView) list.findViewById(R.id.list_view);
		Adapter items = listView.getAdapter();
		assertEquals(3, items.getCount());
		// A customer code matches one customer, a name fragment matches two, and a legal person
		// matches one.
		type(list, R.id.edit_search, "ZG0102");
		assertEquals(1, items.getCount());
		type(list, R.id.edit_search, "电梯");
		assertEquals(2, items.getCount());
		type(list, R.id.edit_search, "汇东商贸");
		assertEquals(1, items.getCount());

		listView.performItemClick(null, 0, 0);
		Intent visit = nextStarted(list);
		// The one match left for "汇东商贸" is customer 103, and it opens with the list's mode.
		assertEquals(103L, visit.getSerializableExtra("customerId"));
		assertEquals("applay", visit.getStringExtra("isFrom"));

		click(list, R.id.btn_clear);
		assertEquals("", text(list, R.id.edit_search));
		assertEquals(3, items.getCount());
		// Clearing empties the search, restores all three rows and hides the clear button.
		assertEquals(View.GONE, list.findViewById(R.id.btn_clear).getVisibility());
	}

	@Test
	public void appliedLocationIsStoredOnServerAndCustomerMarkedApplied() throws Exception {
		gps(true);
		LocationOverlayActivity overlay = openApply("汇东商贸");
		click(overlay, R.id.btn_submit);
		// Without a fix, submit shows a toast and no request reaches the server.
		assertEquals(overlay.getString(R.string.location_not_located), ShadowToast.getTextOfLatestToast());
		assertEquals(0, server.requests("/zigong/api/customer/applyLocation").size());

		GeoPoint baidu = fix(30.695, 104.146);
		click(overlay, R.id.btn_submit);
		waitUntil("提交完成", overlay::isFinishing);
		assertEquals(overlay.getString(R.string.update_success), ShadowToast.getTextOfLatestToast());
		// The server stores the converted Baidu latitude, not the raw GPS value; GeoPoint holds
		// micro-degrees, hence the division by 1E6.
		assertEquals(baidu.getLatitudeE6() / 1E6, server.customer(103).getDoubleValue("latitude"), 1E-6);
		assertTrue(CustomerService.getInstance().getBySql(null, "select * from customer where id=103").get(0).getIsApply());
	}

	@Test
	public void networkFailureOffersOfflineSave() throws Exception {
		gps(true);
		LocationOverlayActivity overlay = openApply("ZG0102");
		fix(30.656, 104.064);
		// With the server down, the submit fails and offers to save offline.
		stopServer();
		try {
			click(overlay, R.id.btn_submit);
			assertEquals("当前网络不稳定，是否离线？？", waitDialogTitle(null));
			latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			waitUntil("离线保存后关闭", overlay::isFinishing);
			// The saved request is marked offline with the string 'true', and its URL ends in
			// applyLocation.
			assertEquals(1, new FeasRequestService().getBySql(null,
					"select * from feasRequest where isOffline='true' and url like '%applyLocation'").size());
		} finally {
			restartServer();
		}
	}

	@Test
	public void mapMarksCustomersAndTapShowsNameOnlyWhenLocated() {
		// With GPS off, tapping a marker shows the "cannot visit" title instead of the customer
		// name.
		gps(false);
		CustomerInfoActivity info = openCustomer(signIn("zhangsan"), 4, "ZG0101");
		click(info, R.id.btn_map);
		MyCustomerMapActivity map = follow(info, MyCustomerMapActivity.class);
		assertEquals(3, markers(map).size());
		AlertDialog before = latestDialog();
		tap(map, 30.66, 104.07);
		assertEquals(map.getString(R.string.can_not_visit), waitDialogTitle(before));

		gps(true);
		click(map, R.id.btn_back);
		click(info, R.id.btn_map);
		MyCustomerMapActivity located = follow(info, MyCustomerMapActivity.class);
		// Waits for the markers before the fix is delivered.
		markers(located);
		fix(30.6575, 104.0638);
		tap(located, 30.66, 104.07);
		assertEquals(View.VISIBLE, located.findViewById(R.id.btn_scan).getVisibility());
		assertEquals("自贡市第一人民医院电梯1号", text(located, R.id.btn_scan));
		// The drawn circle's radius is checked to within half a pixel.
		assertEquals(250f, draw(located).getDrawnCircle(0).radius, 0.5f);// 可拜访距离 500 米
	}

	@Test
	public void boundBarcodeIsFoundByLaterScan() throws Exception {
		MainGrid grid = signIn("zhangsan");
		// Position 5 opens the list in barcode-binding mode, and "汇东商贸" selects customer 103.
		CustomerInfoActivity info = openCustomer(grid, 5, "汇东商贸");
		click(info, R.id.btn_init_barcode);
		CaptureActivity bind = follow(info, CaptureActivity.class);
		String code = "6909876543210", name = "自贡汇东商场扶梯A";
		showCode(bind, code);
		assertEquals(bind.getString(R.string.scan_bind_confirm, name, code), waitDialogMessage(null));
		latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitUntil("绑定后关闭扫码页", bind::isFinishing);
		assertTrue(ManagerData.initBarcodeSuccess);
		assertEquals(code, server.customer(103).getString("barcode"));

		// Keeps the bind dialog so the scan's dialog is taken as a new one.
		AlertDialog before = latestDialog();
		((GridView) grid.findViewById(R.id.maingrid)).performItemClick(null, 1, 1);
		CaptureActivity scan = follow(grid, CaptureActivity.class);
		showCode(scan, code);
		assertEquals(scan.getString(R.string.scan_confirm, name), waitDialogMessage(before));
	}

	private static String waitDialogTitle(AlertDialog before) {
		// Waits for a dialog other than before, compared by identity, that is showing.
		waitUntil("出现对话框", () -> latestDialog() != before && latestDialog().isShowing());
		return shadowOf(latestDialog()).getTitle().toString();
	}

	private static MyCustomerActivity openList(MainGrid grid, int menu) {
		((GridView) grid.findViewById(R.id.maingrid)).performItemClick(null, menu, menu);
		return follow(grid, MyCustomerActivity.class);
	}

	/** 菜单 menu → 我的客户，搜 query，点第一个进拜访页 */
	private static CustomerInfoActivity openCustomer(MainGrid grid, int menu, String query) {
		MyCustomerActivity list = openList(grid, menu);
		type(list, R.id.edit_search, query);
		((ListView) list.findViewById(R.id.list_view)).performItemClick(null, 0, 0);
		return follow(list, CustomerInfoActivity.class);
	}

	private static LocationOverlayActivity openApply(String query) {
		CustomerInfoActivity info = openCustomer(signIn("zhangsan"), 4, query);
		click(info, R.id.btn_apply_location);
		return follow(info, LocationOverlayActivity.class);
	}

	private static LocationManager locationManager() {
		return (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
	}

	private static void gps(boolean on) {
		shadowOf(locationManager()).setProviderEnabled(LocationManager.GPS_PROVIDER, on);
	}

	/** GPS 定位（WGS-84），返回换算出的百度坐标 */
	private static GeoPoint fix(double lat, double lng) {
		Location location = new Location(LocationManager.GPS_PROVIDER);
		location.setLatitude(lat);
		// Sets an accuracy and the current time so the fix looks fresh and usable.
		location.setLongitude(lng);
		location.setAccuracy(12);
		location.setTime(System.currentTimeMillis());
		shadowOf(locationManager()).simulateLocation(location);
		// Delivers the location listener callbacks before returning.
		shadowOf(Looper.getMainLooper()).idle();
		// Converts to micro-degrees by truncation: 30.695 gives 30695000.
		return CoordinateConvert.fromWgs84ToBaidu(new GeoPoint((int) (lat * 1E6), (int) (lng * 1E6)));
	}

	/** 等后台读完客户，返回客户标注图层 */
	private static ItemizedOverlay<?> markers(MyCustomerMapActivity map) {
		List<Overlay> overlays = ((MapView) map.findViewById(R.id.map_view)).getOverlays();
		// The map holds two overlays once the customers are loaded, and the marker layer is the
		// first.
		waitUntil("客户标注", () -> overlays.size() == 2);
		return (ItemizedOverlay<?>) overlays.get(0);
	}

	private static ShadowLegacyCanvas draw(MyCustomerMapActivity activity) {
		View map = activity.findViewById(R.id.map_view);
		// A bitmap the size of the map view. Drawing into it records the calls on the legacy
		// canvas shadow, where the circles can be read.
		Canvas canvas = new Canvas(Bitmap.createBitmap(map.getWidth(), map.getHeight(), Bitmap.Config.ARGB_8888));
		map.draw(canvas);
		return (ShadowLegacyCanvas) Shadow.extract(canvas);
	}

	/** 点百度坐标 lat,lng 处的标注（图标底边中点对准该点） */
	private static void tap(MyCustomerMapActivity map, double lat, double lng) {
		MapView mapView = (MapView) map.findViewById(R.id.map_view);
		// Projects the point to screen pixels with the map's current projection.
		Point at = mapView.getProjection().toPixels(new GeoPoint((int) (lat * 1E6), (int) (lng * 1E6)), null);
		// Only an up event is sent, 5 pixels above the point, so the touch falls inside the marker
		// icon rather than on its edge.
		mapView.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, at.x, at.y - 5, 0));
	}
}
