package com.veltanex.zgfeas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.ContextMenu;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.GridView;

import com.alibaba.fastjson.JSONObject;
import com.jalvitro.veltanex.zg.activity.CustomerInfoActivity;
import com.jalvitro.veltanex.zg.activity.EmergencyReportingActivity;
import com.veltanex.zgfeas.common.ApiUrls;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.util.List;

/** 扫码后的应急（事故）上报。 */
public class EmergencyReportTest extends FeasTestBase {
	private CustomerInfoActivity visit;

	@Before
	public void mountStorage() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Registering the provider under MediaStore's authority lets photo capture write to the
		// media store during tests.
		Robolectric.setupContentProvider(PhotoUploadTest.MediaProvider.class, MediaStore.AUTHORITY);
	}

	/** 登录，应急上报扫码后进入客户 101 的拜访页，点事故上报。 */
	private EmergencyReportingActivity openReport() {
		visit = openVisit("crash");
		click(visit, R.id.btn_crash);
		return follow(visit, EmergencyReportingActivity.class);
	}

	private static CheckBox box(EmergencyReportingActivity report, int id) {
		return (CheckBox) report.findViewById(id);
	}

	@Test
	public void reportWithTwoKindsIsStoredAsSent() {
		EmergencyReportingActivity report = openReport();
		box(report, R.id.cb1).setChecked(true);
		box(report, R.id.cb_other).setChecked(true); // 其他：清除五种
		// "Other" and the five kinds exclude each other; otherwise crashName would mix both.
		assertFalse(box(report, R.id.cb1).isChecked());
		box(report, R.id.cb1).setChecked(true); // 冲顶：清除其他
		assertFalse(box(report, R.id.cb_other).isChecked());
		box(report, R.id.cb4).setChecked(true);
		type(report, R.id.edit_description, "轿厢停在两层之间");
		type(report, R.id.edit_handle_result, "已放出乘客");
		// Reports persist on the shared server, so the new one is read at the previous size.
		int before = server.reports("crash").size();
		click(report, R.id.btn_submit);

		assertEquals("提交成功！", waitDialogMessage(null));
		List<JSONObject> reports = server.reports("crash");
		assertEquals(before + 1, reports.size());
		JSONObject sent = reports.get(before);
		assertEquals(ApiUrls.visitSn, sent.getString("visit_sn"));
		// crashName joins the labels of the checked kinds and the description with ";". cb1 and
		// cb4 give two labels, followed by the typed text.
		assertEquals("冲顶;关人;轿厢停在两层之间", sent.getJSONObject("jsonObject").getString("crashName"));
		assertEquals("已放出乘客", sent.getJSONObject("jsonObject").getString("handleResult"));
		assertEquals(101L, sent.getJSONObject("jsonObject").getLongValue("id"));
		// The visit page is already finishing when the success dialog shows. The report page
		// closes only after OK.
		assertTrue(visit.isFinishing());
		latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitUntil("确定后关闭", report::isFinishing);
	}

	@Test
	public void otherWithoutDescriptionIsRefused() {
		EmergencyReportingActivity report = openReport();
		box(report, R.id.cb_other).setChecked(true);
		click(report, R.id.btn_submit);
		assertEquals("您还没有填写事故描述！", shadowOf(latestDialog()).getMessage().toString());
	}

	@Test
	public void nothingFilledIsRefused() {
		EmergencyReportingActivity report = openReport();
		click(report, R.id.btn_submit);
		assertEquals("您还没有填写呢！", shadowOf(latestDialog()).getMessage().toString());
	}

	@Test
	public void photoIsAddedScaledAndDeleted() throws Exception {
		EmergencyReportingActivity report = openReport();
		File photo = new File(PhotoUploadTest.takePhoto(report));
		GridView grid = (GridView) report.findViewById(R.id.grid_view);
		waitUntil("照片显示", () -> grid.getAdapter() != null && grid.getAdapter().getCount() == 1);
		BitmapFactory.Options size = new BitmapFactory.Options();
		// Only the bounds are decoded, so the scaled width can be checked without loading pixels.
		size.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(photo.getPath(), size);
		assertEquals(120, size.outWidth); // 400 x 0.3

		// The menu item carries menu info for grid position 0, as a long press on the first photo
		// would.
		AdapterView.AdapterContextMenuInfo info = new AdapterView.AdapterContextMenuInfo(grid, 0, 0);
		report.onContextItemSelected(new RoboMenuItem() {
			@Override
			public ContextMenu.ContextMenuInfo getMenuInfo() {
				return info;
			}
		});
		// Deleting asks for confirmation. After OK the file must be gone from disk, not just from
		// the grid.
		latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitUntil("照片删除", () -> grid.getAdapter().getCount() == 0);
		assertFalse(photo.exists());
	}
}
