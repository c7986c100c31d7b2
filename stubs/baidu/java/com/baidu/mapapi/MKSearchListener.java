// 替身：百度地图 SDK 的 com.baidu.mapapi.MKSearchListener（检索结果回调），只留反地理编码一项。
package com.baidu.mapapi;

/**
 * 检索结果回调
 */
public interface MKSearchListener {
	/** 反地理编码结果：address 为地址文字，iError 为 0 表示成功 */
	void onGetAddrResult(String address, int iError);
}
