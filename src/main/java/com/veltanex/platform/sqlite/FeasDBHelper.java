/*
 * Singleton SQLite helper for the local database: init must run with a Context before getInstance
 * returns anything but null, and callers then take read or write handles from it. On first open it
 * builds one table per class in ENTITIES, named by FeasUtils.toLowerCaseFirstOne and with one
 * column per non-static declared field. Raising DB_VERSION drops and rebuilds those tables, so all
 * local rows are discarded.
 */
package com.veltanex.platform.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.jalvitro.veltanex.zg.model.Customer;
import com.jalvitro.veltanex.zg.model.FeasContent;
import com.jalvitro.veltanex.zg.model.User;
import com.veltanex.platform.http.FeasRequest;
import com.veltanex.platform.sync.DataBaseField;
import com.veltanex.platform.utils.FeasUtils;

/**
 * 本地数据库（feas_v3_3_1.db），由 BMapApiApp 启动时初始化
 */
public class FeasDBHelper extends SQLiteOpenHelper {

	private static final String DB_NAME = "feas_v3_3_1.db";

	private static final int DB_VERSION = 1;

	// 本地表对应的实体
	private static final Class<?>[] ENTITIES = { FeasRequest.class, User.class, Customer.class, FeasContent.class };

	private static FeasDBHelper instance;

	private FeasDBHelper(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
	}

	/**
	 * 用应用上下文初始化
	 */
	public static synchronized void init(Context context) {
		// Keeps the application context so the helper does not hold on to an Activity; a second
		// call replaces the instance.
		instance = new FeasDBHelper(context.getApplicationContext());
	}

	public static synchronized FeasDBHelper getInstance() {
		return instance;
	}

	public SQLiteDatabase getWriteDb() {
		return getWritableDatabase();
	}

	public SQLiteDatabase getReadDb() {
		return getReadableDatabase();
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		for (Class<?> c : ENTITIES) {
			StringBuilder sql = new StringBuilder("create table `" + FeasUtils.toLowerCaseFirstOne(c) + "` (");
			boolean first = true;
			for (DataBaseField f : FeasUtils.getNodeByEntity(c)) {
				if (!first) {
					sql.append(", ");
				}
				first = false;
				// Only a field named exactly id becomes INTEGER PRIMARY KEY; every other field,
				// whatever its Java type, becomes a TEXT column.
				if ("id".equals(f.getName())) {
					sql.append("id INTEGER PRIMARY KEY");
				} else {
					sql.append(f.getName()).append(" TEXT");
				}
			}
			sql.append(")");
			db.execSQL(sql.toString());
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		for (Class<?> c : ENTITIES) {
			db.execSQL("drop table if exists `" + FeasUtils.toLowerCaseFirstOne(c) + "`");
		}
		onCreate(db);
	}
}
