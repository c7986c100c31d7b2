/*
 * Application subclass that, on start, stores itself as a static instance and collects device and
 * app details into an AppConfig that getAppConfig exposes. It then initializes FeasDBHelper.
 * Reading the device id and phone number survives a missing permission, and a null device id falls
 * back to ANDROID_ID.
 */
package com.veltanex.zgfeas.ui;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.baidu.mapapi.BMapManager;
import com.veltanex.platform.base.AppConfig;
import com.veltanex.platform.sqlite.FeasDBHelper;

/**
 * 应用程序：设备信息、地图管理器和本地数据库的初始化
 */
public class BMapApiApp extends Application {

	static Context appContext;

	public static BMapApiApp instance;

	// 地图key被拒绝时置为false
	public boolean initialized = true;

	// 地图管理器，签到页面用到时创建
	public BMapManager mapManager;

	// 地图key
	public String apiKey;

	private AppConfig appConfig;

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		appContext = getApplicationContext();

		appConfig = new AppConfig();
		TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		try {
			// getDeviceId throws SecurityException without phone-state permission and can also
			// return null; both cases reach the ANDROID_ID fallback below.
			appConfig.imei = tm.getDeviceId();
		} catch (SecurityException e) {
			// 无读取手机状态权限，改用 ANDROID_ID
		}
		if (appConfig.imei == null) {
			appConfig.imei = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
		}
		try {
			appConfig.tel = tm.getLine1Number();
		} catch (SecurityException e) {
			// 无权限时不取本机号码
		}
		appConfig.system = "Android " + Build.VERSION.RELEASE;
		appConfig.model = Build.MODEL;
		appConfig.brand = Build.BRAND;
		appConfig.app_code = "feas_zigong_weibao_client";
		try {
			// If the package lookup fails, app_ver is left unset.
			appConfig.app_ver = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		// Application.onCreate runs before any Activity is created, so the database helper is
		// ready before the first screen calls getInstance.
		FeasDBHelper.init(this);
	}

	public AppConfig getAppConfig() {
		return appConfig;
	}
}
