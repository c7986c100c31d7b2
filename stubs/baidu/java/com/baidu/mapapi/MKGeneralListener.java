// 替身：百度地图 SDK 的 com.baidu.mapapi.MKGeneralListener（引擎的网络/授权错误回调）。
package com.baidu.mapapi;

/**
 * 引擎事件回调（替身从不回调：不联网、不校验 key）
 */
public interface MKGeneralListener {
	void onGetNetworkState(int iError);

	void onGetPermissionState(int iError);
}
