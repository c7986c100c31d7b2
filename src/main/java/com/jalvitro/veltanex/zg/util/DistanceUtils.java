/*
 * Computes the great-circle distance in metres between two latitude/longitude points given in
 * degrees, using the haversine formula on a sphere of radius 6378137 m.
 */
package com.jalvitro.veltanex.zg.util;

public class DistanceUtils {
	private static double toRadians(double d) {
		return d * Math.PI / 180.0;
	}

	// 获取距离
	public static double calculateDistance(double lat1, double lng1,
										   double lat2, double lng2) {
		double radLat1 = toRadians(lat1);
		double radLat2 = toRadians(lat2);
		double a = radLat1 - radLat2;
		double b = toRadians(lng1) - toRadians(lng2);

		double s = 2 * Math
				.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2)
						+ Math.cos(radLat1) * Math.cos(radLat2)
						* Math.pow(Math.sin(b / 2), 2)));

		s = s * 6378137.0;// 弧长乘地球半径（半径为米）

		// Rounds to four decimals, e.g. 123.456789 becomes 1234568 / 10000.0 = 123.4568.
		s = Math.round(s * 10000) / 10000.0;

		return s;
	}
}
