// 替身：公司服务器（app.example、server.example、maintenance.example 上应用请求的 portal / zigong 接口）。
// 用 JDK 的 com.sun.net.httpserver 实现，数据在内存里，启动时从类路径的 /feas-seed.json 载入。
package com.veltanex.stub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * 公司服务器替身：校验密码、激活账号、按条码找客户、保存签到、应急和维保上报、照片、位置申请、条码绑定和改密码。
 * 每个 JSON 回复都带 success 和 message，先 gzip 再 base64（UTF-8），与 StringUtils.gunzip 对应；帮助页和公告详情是 HTML。
 */
public class FeasServer {

	/** 收到的一次请求：查询参数和表单参数合在 params 里，body 是原始请求体 */
	public static class Request {
		public final Map<String, String> params;
		public final byte[] body;

		Request(Map<String, String> params, byte[] body) {
			this.params = params;
			this.body = body;
		}
	}

	/** 一个待发送的回复 */
	private static class Reply {
		final int status;
		final String contentType;
		final byte[] bytes;

		Reply(int status, String contentType, byte[] bytes) {
			this.status = status;
			this.contentType = contentType;
			this.bytes = bytes;
		}
	}

	/** 登录回复里的用户字段 */
	private static final String[] USER_FIELDS = {"id", "loginName", "fullName", "role", "waitTime", "distance",
			"positioningAccuracy", "maxPictureSize", "isApplyLocation", "isInitBarcode", "autofocusDisableModels"};
	private static final String APK_PATH = "/download/zgfeas.apk";

	private final HttpServer http;
	private final Map<String, JSONObject> users = new LinkedHashMap<>();
	private final Map<Long, JSONObject> customers = new LinkedHashMap<>();
	private final List<JSONObject> contents = new ArrayList<>();
	private final Map<String, List<Request>> requests = new HashMap<>();
	private final List<JSONObject> checkIns = new ArrayList<>();
	private final Map<String, List<JSONObject>> reports = new HashMap<>();
	private final List<JSONObject> pictures = new ArrayList<>();

	private FeasServer(HttpServer http) {
		this.http = http;
		JSONObject seed = JSON.parseObject(readSeed());
		for (JSONObject user : seed.getJSONArray("users").toJavaList(JSONObject.class)) {
			users.put(user.getString("loginName"), user);
		}
		for (JSONObject customer : seed.getJSONArray("customers").toJavaList(JSONObject.class)) {
			customers.put(customer.getLong("id"), customer);
		}
		contents.addAll(seed.getJSONArray("feasContent").toJavaList(JSONObject.class));
		reports.put("crash", new ArrayList<>());
		reports.put("maintenance", new ArrayList<>());
		http.createContext("/", this::handle);
	}

	/** 在 127.0.0.1 的端口上启动（0 = 任一空闲端口） */
	public static FeasServer start(int port) {
		try {
			FeasServer server = new FeasServer(HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0));
			server.http.start();
			return server;
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public String baseUrl() {
		return "http://127.0.0.1:" + http.getAddress().getPort();
	}

	public void stop() {
		http.stop(0);
	}

	/** 发到 path 的全部请求（按收到的先后） */
	public synchronized List<Request> requests(String path) {
		return new ArrayList<>(requests.getOrDefault(path, Collections.emptyList()));
	}

	public synchronized JSONObject user(String loginName) {
		return users.get(loginName);
	}

	public synchronized JSONObject customer(long id) {
		return customers.get(id);
	}

	/** 签到记录：表单参数，外加 userId */
	public synchronized List<JSONObject> checkIns() {
		return new ArrayList<>(checkIns);
	}

	/** "crash" 或 "maintenance" 的上报：表单参数，jsonObject 已解析成对象 */
	public synchronized List<JSONObject> reports(String kind) {
		return new ArrayList<>(reports.getOrDefault(kind, Collections.emptyList()));
	}

	/** 照片：查询参数，外加 size 和 data（图片字节） */
	public synchronized List<JSONObject> pictures() {
		return new ArrayList<>(pictures);
	}

	private void handle(HttpExchange exchange) throws IOException {
		try {
			String path = exchange.getRequestURI().getPath();
			byte[] body = exchange.getRequestBody().readAllBytes();
			Map<String, String> params = new LinkedHashMap<>();
			parseForm(exchange.getRequestURI().getRawQuery(), params);
			String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
			if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
				parseForm(new String(body, StandardCharsets.UTF_8), params);
			}
			Reply reply;
			synchronized (this) {
				requests.computeIfAbsent(path, k -> new ArrayList<>()).add(new Request(params, body));
				reply = route(path, params, body);
			}
			exchange.getResponseHeaders().set("Content-Type", reply.contentType);
			exchange.sendResponseHeaders(reply.status, reply.bytes.length == 0 ? -1 : reply.bytes.length);
			exchange.getResponseBody().write(reply.bytes);
		} finally {
			exchange.close();
		}
	}

	private Reply route(String path, Map<String, String> p, byte[] body) {
		switch (path) {
			case "/portal/api/v3_3/json/employees/auth":
				return json(auth(p));
			case "/portal/api/v3_3/json/employees/activate":
				return json(activate(p));
			case "/zigong/api/employee/changePassword":
				return json(changePassword(p));
			case "/zigong/api/customer/scan":
				return json(scan(p));
			case "/zigong/api/customer/get":
				return json(getCustomer(p));
			case "/zigong/api/checkIn/save":
				return json(checkIn(p));
			case "/zigong/api/customer/applyLocation":
				return json(applyLocation(p));
			case "/zigong/api/customer/initBarcode":
				return json(initBarcode(p));
			case "/zigong/api/picture/save":
				return json(savePicture(p, body));
			case "/portal/api/crashLogs/save":
				return json(saveReport("crash", p));
			case "/portal/api/maintenance/save":
				return json(saveReport("maintenance", p));
			case "/zigong/help.html":
				return html(helpPage());
			case "/zigong/api/feasContent/detail":
				JSONObject content = findContent(p.get("id"));
				return content == null ? notFound() : html(contentPage(content));
			case APK_PATH:
				return new Reply(200, "application/vnd.android.package-archive", apkBytes());
			default:
				return notFound();
		}
	}

	// ---------------------------------------------------------------- 接口

	private JSONObject auth(Map<String, String> p) {
		JSONObject user = users.get(p.get("j_username"));
		if (user == null) {
			return result(false, "用户不存在");
		}
		if (!user.getString("password").equals(p.get("j_password"))) {
			return result(false, "密码错误");
		}
		if (!user.getBooleanValue("activated")) {
			return result(false, "该账号尚未激活，请先激活账号");
		}
		JSONObject reply = result(true, "登录成功");
		for (String field : USER_FIELDS) {
			if (user.containsKey(field)) {
				reply.put(field, user.get(field));
			}
		}
		if (user.getBooleanValue("updateApk")) {
			reply.put("url", baseUrl() + APK_PATH);
			reply.put("force", user.getBooleanValue("force"));
		}
		List<JSONObject> notices = new ArrayList<>();
		for (JSONObject content : contents) {
			JSONObject notice = copy(content);
			notice.remove("content");
			notices.add(notice);
		}
		JSONObject updateData = new JSONObject();
		updateData.put("customer", customersOf(user));
		updateData.put("feasContent", notices);
		updateData.put("lastSyncTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
		reply.put("updateData", updateData);
		return reply;
	}

	private JSONObject activate(Map<String, String> p) {
		JSONObject user = users.get(p.get("j_username"));
		if (user == null || !user.getString("password").equals(p.get("j_password"))) {
			return result(false, "用户名或密码错误");
		}
		user.put("activated", true);
		user.put("imei", p.get("imei"));
		return result(true, "账号激活成功，");
	}

	private JSONObject changePassword(Map<String, String> p) {
		JSONObject user = users.get(p.get("sys_userName"));
		if (user == null || !user.getString("password").equals(p.get("sys_password"))) {
			return result(false, "用户名或密码错误");
		}
		String password = p.get("new_passwd");
		if (password == null || password.isEmpty()) {
			return result(false, "新密码不能为空");
		}
		user.put("password", password);
		return result(true, "密码修改成功");
	}

	/** 只在登录用户（sys_userName）自己的客户里按条码（或芯片号）找 */
	private JSONObject scan(Map<String, String> p) {
		JSONObject user = users.get(p.get("sys_userName"));
		String code = p.get("barcode");
		if (user != null && code != null && !code.isEmpty()) {
			for (JSONObject customer : customersOf(user)) {
				if (code.equals(customer.getString("barcode")) || code.equalsIgnoreCase(customer.getString("nfcUid"))) {
					return customerReply(customers.get(customer.getLong("id")), "扫描成功");
				}
			}
		}
		return result(false, "未找到该条码对应的客户");
	}

	private JSONObject getCustomer(Map<String, String> p) {
		JSONObject customer = ownCustomer(p, p.get("customerId"));
		return customer == null ? result(false, "未找到该客户") : customerReply(customer, "获取成功");
	}

	private JSONObject checkIn(Map<String, String> p) {
		JSONObject user = users.get(p.get("sys_userName"));
		String ids = p.get("customerIds");
		if (user == null || ids == null || ids.isEmpty()) {
			return result(false, "未找到签到的客户");
		}
		for (String id : ids.split(",")) {
			if (ownCustomer(p, id.trim()) == null) {
				return result(false, "未找到签到的客户");
			}
		}
		JSONObject record = new JSONObject(new LinkedHashMap<String, Object>(p));
		record.put("userId", user.getLong("id"));
		checkIns.add(record);
		return result(true, "签到成功");
	}

	private JSONObject applyLocation(Map<String, String> p) {
		JSONObject customer = ownCustomer(p, p.get("customerId"));
		if (customer == null) {
			return result(false, "未找到该客户");
		}
		try {
			double latitude = Double.parseDouble(p.get("latitude"));
			double longitude = Double.parseDouble(p.get("longitude"));
			customer.put("latitude", latitude);
			customer.put("longitude", longitude);
		} catch (NullPointerException | NumberFormatException e) {
			return result(false, "坐标格式错误");
		}
		customer.put("isApply", true);
		return customerReply(customer, "位置申请成功");
	}

	/** 绑定条码：已绑定在别的客户上的条码不能再绑 */
	private JSONObject initBarcode(Map<String, String> p) {
		JSONObject customer = ownCustomer(p, p.get("customerId"));
		if (customer == null) {
			return result(false, "未找到该客户");
		}
		String barcode = p.get("barcode");
		if (barcode == null || barcode.isEmpty()) {
			return result(false, "条码不能为空");
		}
		for (JSONObject other : customers.values()) {
			if (other != customer && barcode.equals(other.getString("barcode"))) {
				return result(false, "该条码已绑定其他客户");
			}
		}
		customer.put("barcode", barcode);
		return customerReply(customer, "条码绑定成功");
	}

	/** 照片的请求体就是图片字节，参数在地址里 */
	private JSONObject savePicture(Map<String, String> p, byte[] body) {
		if (customers.get(toLong(p.get("customerId"))) == null) {
			return result(false, "未找到该客户");
		}
		if (body.length == 0) {
			return result(false, "图片为空");
		}
		JSONObject picture = new JSONObject(new LinkedHashMap<String, Object>(p));
		picture.put("size", body.length);
		picture.put("data", body);
		pictures.add(picture);
		return result(true, "上传成功");
	}

	/** 应急上报 / 维保上报：jsonObject 是带上报内容的客户 JSON */
	private JSONObject saveReport(String kind, Map<String, String> p) {
		JSONObject reported;
		try {
			reported = JSON.parseObject(p.get("jsonObject"));
		} catch (JSONException e) {
			return result(false, "数据格式错误");
		}
		if (reported == null || ownCustomer(p, reported.getString("id")) == null) {
			return result(false, "未找到该客户");
		}
		JSONObject report = new JSONObject(new LinkedHashMap<String, Object>(p));
		report.put("jsonObject", reported);
		reports.get(kind).add(report);
		return result(true, "提交成功");
	}

	// ---------------------------------------------------------------- 数据

	/** 登录用户（sys_userName）名下 id 为 customerId 的客户 */
	private JSONObject ownCustomer(Map<String, String> p, String customerId) {
		JSONObject user = users.get(p.get("sys_userName"));
		JSONObject customer = customers.get(toLong(customerId));
		if (user == null || customer == null || !user.getLong("id").equals(customer.getLong("userId"))) {
			return null;
		}
		return customer;
	}

	private List<JSONObject> customersOf(JSONObject user) {
		List<JSONObject> list = new ArrayList<>();
		for (JSONObject customer : customers.values()) {
			if (user.getLong("id").equals(customer.getLong("userId"))) {
				list.add(copy(customer));
			}
		}
		return list;
	}

	/** 客户 JSON + success/message + updateData {customer:[它]} */
	private static JSONObject customerReply(JSONObject customer, String message) {
		JSONObject reply = copy(customer);
		reply.put("success", true);
		reply.put("message", message);
		JSONObject updateData = new JSONObject();
		updateData.put("customer", Collections.singletonList(copy(customer)));
		reply.put("updateData", updateData);
		return reply;
	}

	private JSONObject findContent(String id) {
		Long contentId = toLong(id);
		for (JSONObject content : contents) {
			if (content.getLong("id").equals(contentId)) {
				return content;
			}
		}
		return null;
	}

	private static JSONObject result(boolean success, String message) {
		JSONObject reply = new JSONObject(new LinkedHashMap<>());
		reply.put("success", success);
		reply.put("message", message);
		return reply;
	}

	private static JSONObject copy(JSONObject object) {
		return new JSONObject(new LinkedHashMap<>(object));
	}

	private static Long toLong(String value) {
		try {
			return Long.valueOf(value);
		} catch (NumberFormatException e) {
			return null;
		}
	}

	// ---------------------------------------------------------------- 编码与页面

	/** JSON → UTF-8 → gzip → base64 */
	private static Reply json(JSONObject reply) {
		ByteArrayOutputStream zipped = new ByteArrayOutputStream();
		try (GZIPOutputStream gzip = new GZIPOutputStream(zipped)) {
			gzip.write(JSON.toJSONString(reply, SerializerFeature.DisableCircularReferenceDetect).getBytes(StandardCharsets.UTF_8));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		byte[] encoded = Base64.getEncoder().encode(zipped.toByteArray());
		return new Reply(200, "text/plain; charset=UTF-8", encoded);
	}

	private static Reply html(String page) {
		return new Reply(200, "text/html; charset=UTF-8", page.getBytes(StandardCharsets.UTF_8));
	}

	private static Reply notFound() {
		return new Reply(404, "text/plain; charset=UTF-8", "404 Not Found".getBytes(StandardCharsets.UTF_8));
	}

	private static String helpPage() {
		return "<html><head><meta charset=\"UTF-8\"><title>使用帮助</title></head><body>"
				+ "<h2>使用帮助</h2>"
				+ "<p>签到：在客户附近打开“签到”，定位成功后勾选客户并提交。</p>"
				+ "<p>扫描：扫描电梯上的条形码或贴近 NFC 标签，进入客户页面后拍照、应急上报或维保上报。</p>"
				+ "<p>离线：网络不稳定时可选择离线保存，联网后自动补传。</p>"
				+ "</body></html>";
	}

	private static String contentPage(JSONObject content) {
		return "<html><head><meta charset=\"UTF-8\"><title>" + content.getString("contentTitle") + "</title></head><body>"
				+ "<h2>" + content.getString("contentTitle") + "</h2>"
				+ "<p>" + content.getString("createTime") + "</p>"
				+ "<p>" + content.getString("content") + "</p>"
				+ "</body></html>";
	}

	/** 升级包：替身生成的一个小 zip */
	private static byte[] apkBytes() {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
			zip.putNextEntry(new ZipEntry("README.txt"));
			zip.write("zgfeas 升级包（服务器替身生成）".getBytes(StandardCharsets.UTF_8));
			zip.closeEntry();
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		return bytes.toByteArray();
	}

	private static void parseForm(String form, Map<String, String> into) {
		if (form == null || form.isEmpty()) {
			return;
		}
		for (String pair : form.split("&")) {
			if (pair.isEmpty()) {
				continue;
			}
			int eq = pair.indexOf('=');
			String name = eq < 0 ? pair : pair.substring(0, eq);
			String value = eq < 0 ? "" : pair.substring(eq + 1);
			into.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
		}
	}

	private static String readSeed() {
		try (InputStream in = FeasServer.class.getResourceAsStream("/feas-seed.json")) {
			if (in == null) {
				throw new IllegalStateException("类路径上没有 /feas-seed.json");
			}
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/** 手动运行：java … com.veltanex.stub.FeasServer [端口，默认 8080] */
	public static void main(String[] args) {
		FeasServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
		System.out.println("FeasServer 已启动：" + server.baseUrl());
	}
}
