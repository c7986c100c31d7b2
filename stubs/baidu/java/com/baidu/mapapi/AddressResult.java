// 替身的一部分（百度地图 SDK 检索服务）：在主线程把反地理编码结果交给 MKSearchListener。
package com.baidu.mapapi;

/**
 * 反地理编码结果的投递
 */
class AddressResult implements Runnable {
	private final MKSearchListener listener;
	private final String address;

	AddressResult(MKSearchListener listener, String address) {
		this.listener = listener;
		this.address = address;
	}

	@Override
	public void run() {
		listener.onGetAddrResult(address, 0);
	}
}
