package com.veltanex.zgfeas.common;

/**
 * 服务器地址
 */
public class ApiUrls {

	// 帮助页面
	public static String helpUrl = "http://app.example/zigong/help.html";

	// 公告/资料详情，后接id
	public static String feasContentDetailUrl = "http://app.example/zigong/api/feasContent/detail?id=";

	// 当前拜访流水号，开始拜访时赋值
	public static String visitSn = "";

	// 上传照片，接在 http://app.example/zigong/api/ 之后
	public static String savePicturePath = "picture/save";

	// 修改密码，接在 http://server.example/zigong/api/ 之后
	public static String passwordPath = "employee/changePassword";

	// 紧急上报，接在 https://maintenance.example/portal/api/ 之后
	public static String scanCrashLogsPath = "crashLogs/save";

	// 账号激活
	public static String activationUrl = "https://app.example/portal/api/v3_3/json/employees/activate";

	// 扫描条码查客户
	public static String scanUrl = "http://app.example/zigong/api/customer/scan";

	// 客户信息
	public static String customerUrl = "http://app.example/zigong/api/customer/get";

	// 签到
	public static String checkInUrl = "http://app.example/zigong/api/checkIn/save";

	// 申请客户位置
	public static String applyLocationUrl = "http://app.example/zigong/api/customer/applyLocation";

	// 初始化二维码
	public static String initBarcodeUrl = "http://app.example/zigong/api/customer/initBarcode";

	// 维保上报
	public static String reportUrl = "http://maintenance.example/portal/api/maintenance/save";
}
