/*
 * Applies the sync part of a server reply to the local database in a fixed order. It upserts
 * customer and feasContent rows through BaseService.saveSync, then deletes the rows listed in
 * sysDeleteLog, then stores lastSyncTime on the given user. FeasDBHelper.init must already have
 * run, because the deletes go straight to its writable database.
 */
package com.veltanex.platform.sync;

import android.database.sqlite.SQLiteDatabase;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jalvitro.veltanex.zg.model.Customer;
import com.jalvitro.veltanex.zg.model.FeasContent;
import com.jalvitro.veltanex.zg.model.SysDeleteLog;
import com.jalvitro.veltanex.zg.model.User;
import com.veltanex.platform.base.BaseService;
import com.veltanex.platform.sqlite.FeasDBHelper;

/**
 * 把服务器应答中的同步数据（按本地表名分组）写入本地数据库
 */
public class DataSyncManager {

	/**
	 * @param updateData
	 *            customer、feasContent：要新增或更新的行；sysDeleteLog：要删除的行；lastSyncTime：本次同步时间
	 * @param user
	 *            当前用户，保存同步时间，可为空
	 */
	public static void updateData(JSONObject updateData, User user) {
		// A null or empty object changes nothing, not even the user's sync time.
		if (updateData == null || updateData.isEmpty()) {
			return;
		}

		JSONArray customers = updateData.getJSONArray("customer");
		if (customers != null) {
			BaseService.saveSync(null, customers.toJavaList(Customer.class));
		}

		JSONArray contents = updateData.getJSONArray("feasContent");
		if (contents != null) {
			BaseService.saveSync(null, contents.toJavaList(FeasContent.class));
		}

		JSONArray deleteLogs = updateData.getJSONArray("sysDeleteLog");
		if (deleteLogs != null && deleteLogs.size() > 0) {
			SQLiteDatabase database = FeasDBHelper.getInstance().getWriteDb();
			for (SysDeleteLog log : deleteLogs.toJavaList(SysDeleteLog.class)) {
				// Runs one statement per log entry, using the table name and id as given; for
				// example, table customer and id 7 give "delete from customer where id=7".
				database.execSQL("delete from " + log.getTableName() + " where id=" + log.getDataId());
			}
		}

		String lastSyncTime = updateData.getString("lastSyncTime");
		// With a null user, the new sync time is not stored.
		if (lastSyncTime != null && user != null) {
			user.setLastSyncTime(lastSyncTime);
			BaseService.saveSync(null, user);
		}
	}
}
