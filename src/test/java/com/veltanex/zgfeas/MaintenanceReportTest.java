/*
 * Covers the elevator maintenance report opened from a customer visit: marking an item unusual,
 * adding, deleting and editing replaced parts, the minimum time on site, and submitting. The visit
 * start is ManagerData.startTime, which the tests set directly to control the time check.
 * Submitted reports are read back from the server's list of "maintenance" reports, with their
 * count taken first so earlier reports are skipped.
 */
package com.veltanex.zgfeas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.jalvitro.veltanex.zg.activity.CustomerInfoActivity;
import com.jalvitro.veltanex.zg.activity.DianTiShangBaoActivity;
import com.jalvitro.veltanex.zg.activity.DianTiWeiBaoItemActivity;
import com.jalvitro.veltanex.zg.activity.PutDisplayActivity;
import com.jalvitro.veltanex.zg.activity.lingjian.LingJianListActivity;
import com.jalvitro.veltanex.zg.activity.lingjian.LingJianListEditActivity;
import com.jalvitro.veltanex.zg.helper.CustomerService;
import com.jalvitro.veltanex.zg.model.FeasChangePartLogDto;
import com.jalvitro.veltanex.zg.model.ManagerData;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** 电梯维保上报：维保项、零部件更换、最短维保时间、提交。 */
public class MaintenanceReportTest extends FeasTestBase {

	@Test
	public void reportWithUnusualItemAndPartIsStoredAsSent() {
		// The server keeps reports from earlier tests, so the new report is the one at this index.
		int reports = server.reports("maintenance").size();
		CustomerInfoActivity visit = openVisit("report");
		DianTiShangBaoActivity report = openReport(visit);
		// Before editing, the first item's button reads "例行检查".
		assertEquals("例行检查", rowButton(report, 0).getText().toString());

		// 第一项：勾选一种异常类型并保存
		rowButton(report, 0).performClick();
		DianTiWeiBaoItemActivity item = follow(report, DianTiWeiBaoItemActivity.class);
		LinearLayout types = (LinearLayout) item.findViewById(R.id.layout_unusual_type);
		assertEquals(3, types.getChildCount());
		// Checks the second of the three unusual types; the sent report must show index 1 checked.
		types.getChildAt(1).performClick();
		click(item, R.id.btn_photo);
		Intent photo = nextStarted(item);
		assertEquals(PutDisplayActivity.class.getName(), photo.getComponent().getClassName());
		// The photo page gets the id of the item being edited, here 201.
		assertEquals(201L, photo.getSerializableExtra("id"));
		click(item, R.id.btn_save);
		assertTrue(item.isFinishing());
		// After the save, the row button changes to "实施维护".
		assertEquals("实施维护", rowButton(report, 0).getText().toString());

		click(report, R.id.btn_lingjian);
		LingJianListActivity parts = follow(report, LingJianListActivity.class);
		addPart(parts, "曳引轮", "1", "磨损");

		// 过了 31 分钟：把拜访开始时间（扫码时由 StartCustomerListener 记录）设为 31 分钟前
		ManagerData.startTime = System.currentTimeMillis() - 31 * 60 * 1000L;
		click(report, R.id.btn_submit);
		waitUntil("服务器收到上报", () -> server.reports("maintenance").size() > reports);
		JSONObject sent = server.reports("maintenance").get(reports).getJSONObject("jsonObject");
		assertEquals(101L, sent.getLongValue("id"));
		JSONObject first = sent.getJSONArray("manItemDtoList").getJSONObject(0);
		assertTrue(first.getBooleanValue("isUnusual"));
		assertTrue(first.getJSONArray("unusualTypeList").getJSONObject(1).getBooleanValue("isChecked"));
		JSONObject part = sent.getJSONArray("feasChangePartLogDto").getJSONObject(0);
		assertEquals("曳引轮", part.getString("name"));
		// A part saved with "replaced" checked is sent as YIHUAN; "suggest replace" gives JIANYI.
		assertEquals("YIHUAN", part.getString("updateStatus"));

		assertEquals("提交成功！", waitDialogMessage(null));
		press(DialogInterface.BUTTON_POSITIVE);
		// Confirming the success dialog closes both the report and the visit page beneath it.
		assertTrue(report.isFinishing());
		assertTrue(visit.isFinishing());
	}

	@Test
	public void unreadableReplyIsNotShownAsSuccess() throws Exception {
		DianTiShangBaoActivity report = openReport(openVisit("report"));
		ManagerData.startTime = System.currentTimeMillis() - 31 * 60 * 1000L;
		AlertDialog before = latestDialog();
		// A 200 reply whose body cannot be parsed must produce a parse error, not the success
		// dialog.
		answerAll(200, "oops");
		try {
			click(report, R.id.btn_submit);
			assertEquals("数据解析异常", waitDialogMessage(before));
		} finally {
			restartServer();
		}
		// The report stays open, so the inspector can submit again.
		assertFalse(report.isFinishing());
	}

	@Test
	public void submitTooEarlyIsRefusedWithMinutesLeft() {
		DianTiShangBaoActivity report = openReport(openVisit("report"));
		int reports = server.reports("maintenance").size();
		ManagerData.startTime = System.currentTimeMillis() - 10 * 60 * 1000L;
		click(report, R.id.btn_submit);
		// 30 − 10 = 20.0 minutes are left. The check is made before any request, so the server
		// receives no report.
		assertEquals("维保时间未到,请您认真再干20.0分钟吧！", ShadowToast.getTextOfLatestToast());
		assertEquals(reports, server.reports("maintenance").size());
	}

	@Test
	public void partIsAddedDeletedAndEdited() {
		DianTiShangBaoActivity report = openReport(openVisit("report"));
		click(report, R.id.btn_lingjian);
		LingJianListActivity parts = follow(report, LingJianListActivity.class);
		addPart(parts, "门锁", "1", "老化");
		addPart(parts, "滑轮", "2", "磨损");
		addPart(parts, "钢丝绳", "3", "断丝");
		// The current customer's part list, read again after each edit below.
		List<FeasChangePartLogDto> list = CustomerService.getInstance().getCurrent().getFeasChangePartLogDto();
		ListView listView = (ListView) parts.findViewById(R.id.list_view);

		// 删除第一条，再修改最后一条：改数量，改为建议更换（与已换互斥）
		listView.getAdapter().getView(0, null, listView).findViewById(R.id.btn_del).performClick();
		// Deleting asks for confirmation. The rows are then 滑轮(2) and 钢丝绳(3), shown as
		// "name(count)".
		press(DialogInterface.BUTTON_POSITIVE);
		assertEquals("钢丝绳(3)", rowText(listView, 1));
		LingJianListEditActivity edit = editPart(parts, listView, 1);
		assertEquals("钢丝绳", text(edit, R.id.edit_name));
		type(edit, R.id.edit_num, "4");
		click(edit, R.id.checkbox_suggest_replace);
		// "Suggest replace" and "replaced" exclude each other, so checking one unchecks the other.
		assertFalse(((CheckBox) edit.findViewById(R.id.checkbox_replaced)).isChecked());
		click(edit, R.id.btn_submit);

		// 再修改第一条（滑轮）：修改后的零件排到最后
		edit = editPart(parts, listView, 0);
		assertEquals("滑轮", text(edit, R.id.edit_name));
		type(edit, R.id.edit_num, "5");
		click(edit, R.id.btn_submit);
		assertEquals(2, list.size());
		assertEquals("钢丝绳(4)", rowText(listView, 0));
		assertEquals("JIANYI", list.get(0).getUpdateStatus());
		assertEquals("滑轮(5)", rowText(listView, 1));
		assertEquals("YIHUAN", list.get(1).getUpdateStatus());
	}

	private DianTiShangBaoActivity openReport(CustomerInfoActivity visit) {
		click(visit, R.id.btn_report);
		return follow(visit, DianTiShangBaoActivity.class);
	}

	private static Button rowButton(DianTiShangBaoActivity report, int position) {
		ListView listView = (ListView) report.findViewById(R.id.list_view);
		// getView with no convertView builds a new row from the adapter's current data, so the
		// button shows the latest text.
		return (Button) listView.getAdapter().getView(position, null, listView).findViewById(R.id.right_edit);
	}

	private static String rowText(ListView listView, int position) {
		return ((TextView) listView.getAdapter().getView(position, null, listView).findViewById(R.id.txt_left))
				.getText().toString();
	}

	/** 在零部件列表点某一行的“修改”。 */
	private static LingJianListEditActivity editPart(LingJianListActivity parts, ListView listView, int position) {
		listView.getAdapter().getView(position, null, listView).findViewById(R.id.btn_change).performClick();
		return follow(parts, LingJianListEditActivity.class);
	}

	/** 在零部件列表点“添加零件”，填写后保存（已换）。 */
	private static void addPart(LingJianListActivity parts, String name, String number, String reason) {
		click(parts, R.id.btn_add);
		LingJianListEditActivity edit = follow(parts, LingJianListEditActivity.class);
		type(edit, R.id.edit_name, name);
		type(edit, R.id.edit_num, number);
		type(edit, R.id.edit_reason, reason);
		// Every part added by this helper is marked replaced, so it is sent as YIHUAN.
		click(edit, R.id.checkbox_replaced);
		click(edit, R.id.btn_submit);
		assertTrue(edit.isFinishing());
	}
}
