/*
 * Robolectric tests of check-in. GPS is enabled on the shadow LocationManager and a location fix
 * is injected. The tests then check the page's nearby-customer count, its list, and the records
 * the stub server stores. simulateFix works backwards from a wanted Baidu coordinate to the GPS
 * fix that converts to it, so test positions can be written in Baidu coordinates relative to the
 * seeded customers.
 */
package com.veltanex.zgfeas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.widget.GridView;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.baidu.mapapi.CoordinateConvert;
import com.baidu.mapapi.GeoPoint;
import com.jalvitro.veltanex.zg.activity.CheckInActivity;
import com.veltanex.zgfeas.ui.MainGrid;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** 签到：定位、筛选附近客户、提交签到。 */
public class CheckInTest extends FeasTestBase {

	@Test
	public void locationNearTwoCustomersChecksThemIn() {
		CheckInActivity checkIn = openCheckIn();
		// 百度坐标 30.6605,104.0705 在客户 101 与 102 之间，103 在数公里外
		simulateFix(checkIn, 30.6605, 104.0705);
		// Polling is needed because the message text is refreshed through a posted handler
		// message.
		waitUntil("显示附近客户数", () -> text(checkIn, R.id.txt_message).startsWith("附近有2个客户"));
		assertEquals(2, ((ListView) checkIn.findViewById(R.id.list_view)).getAdapter().getCount());

		int before = server.checkIns().size();
		click(checkIn, R.id.location_check_in);
		assertEquals("签到成功", waitDialogMessage(null));
		assertEquals(before + 1, server.checkIns().size());
		JSONObject stored = server.checkIns().get(before);
		// The ids are joined in the order getVisible returns them, here 101 then 102.
		assertEquals("101,102", stored.getString("customerIds"));
		// A tolerance of 0.0001 degrees covers the micro-degree rounding and the remaining error
		// of the inverse conversion.
		assertEquals(30.6605, stored.getDoubleValue("latitude"), 0.0001);
		assertEquals(104.0705, stored.getDoubleValue("longitude"), 0.0001);
		assertTrue(stored.getString("checkInTime").length() > 0);
	}

	@Test
	public void noCustomerInRangePostsNothing() {
		CheckInActivity checkIn = openCheckIn();
		simulateFix(checkIn, 30.5, 104.3);
		waitUntil("显示附近客户数", () -> text(checkIn, R.id.txt_message).startsWith("附近有0个客户"));

		int before = server.requests("/zigong/api/checkIn/save").size();
		click(checkIn, R.id.location_check_in);
		assertEquals(checkIn.getString(R.string.check_in_no_customer), waitDialogMessage(null));
		// An unchanged request count shows that the click posted nothing.
		assertEquals(before, server.requests("/zigong/api/checkIn/save").size());
	}

	@Test
	public void notLocatedYetPostsNothingAndBackCloses() {
		CheckInActivity checkIn = openCheckIn();
		int before = server.requests("/zigong/api/checkIn/save").size();
		// With no fix yet, the click only shows the locating message.
		click(checkIn, R.id.location_check_in);
		assertEquals(checkIn.getString(R.string.check_in_locating), waitDialogMessage(null));
		assertEquals(before, server.requests("/zigong/api/checkIn/save").size());

		click(checkIn, R.id.btn_back);
		assertTrue(checkIn.isFinishing());
	}

	/** 以 zhangsan 登录，从菜单第 0 项打开签到（GPS 已打开） */
	private static CheckInActivity openCheckIn() {
		Context app = RuntimeEnvironment.getApplication();
		// The GPS provider is enabled before the page opens, matching this method's note that GPS
		// is on.
		shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
				.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		MainGrid grid = signIn("zhangsan");
		GridView gridView = (GridView) grid.findViewById(R.id.maingrid);
		gridView.performItemClick(null, 0, 0);
		return follow(grid, CheckInActivity.class);
	}

	/** 送一个 GPS 定位（WGS-84），经替身转换后落在百度坐标 bdLat,bdLng */
	private static void simulateFix(CheckInActivity activity, double bdLat, double bdLng) {
		double lat = bdLat;
		double lng = bdLng;
		// Fixed-point search: start from the Baidu point, convert it, and shift the guess by the
		// error. For example, if a conversion lands 0.006 north of the target, the next guess
		// moves 0.006 south. Five rounds bring the converted point close to bdLat,bdLng.
		for (int i = 0; i < 5; i++) {
			// GeoPoint takes micro-degrees, so degrees are multiplied by 1E6 and rounded to int.
			GeoPoint bd = CoordinateConvert.fromWgs84ToBaidu(new GeoPoint((int) Math.round(lat * 1E6), (int) Math.round(lng * 1E6)));
			lat += bdLat - bd.getLatitudeE6() / 1E6;
			lng += bdLng - bd.getLongitudeE6() / 1E6;
		}
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(lat);
		fix.setLongitude(lng);
		fix.setAccuracy(10);
		fix.setTime(System.currentTimeMillis());
		LocationManager lm = (LocationManager) activity.getApplication().getSystemService(Context.LOCATION_SERVICE);
		// The shadow manager delivers this fix to the location listeners registered with it.
		shadowOf(lm).simulateLocation(fix);
	}
}
