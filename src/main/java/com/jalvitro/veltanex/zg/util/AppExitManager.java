/*
 * Singleton that ends the app: it finishes every activity in ManagerData.listActivity, clears that
 * list, finishes the caller and kills the process.
 */
package com.jalvitro.veltanex.zg.util;

import android.app.Activity;
import android.os.Process;

import com.jalvitro.veltanex.zg.model.ManagerData;
import com.veltanex.platform.base.BaseFeasActivity;

/**
 * 退出程序：关闭所有页面并结束进程
 */
public class AppExitManager {

	private static AppExitManager instance;

	private AppExitManager() {
	}

	public static synchronized AppExitManager getInstance() {
		if (instance == null) {
			instance = new AppExitManager();
		}
		return instance;
	}

	public void exit(Activity activity) {
		for (BaseFeasActivity a : ManagerData.listActivity) {
			a.finish();
		}
		ManagerData.listActivity.clear();
		activity.finish();
		// Killing the process also drops all static state, such as the singletons and static
		// lists.
		Process.killProcess(Process.myPid());
	}
}
