/*
 * Provides the shared base for Robolectric UI tests. A FeasServer is started once, and static
 * helpers drive screens as a user would. Network faults are simulated by stopping that server or
 * by putting a fixed-answer HttpServer on the same port; restartServer() must then be called to
 * bring a FeasServer back. Results that background threads post through main-thread Handlers are
 * awaited with waitUntil, which polls while idling the main Looper; nextStarted, follow and
 * waitDialogMessage build on it. Screens are reached by chaining typeLogin, signIn and follow, and
 * showCode feeds a rendered QR code into the scanning page's camera.
 */
package com.veltanex.zgfeas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import com.jalvitro.veltanex.android.CaptureActivity;
import com.jalvitro.veltanex.android.camera.CameraManager;
import com.jalvitro.veltanex.zg.activity.CustomerInfoActivity;
import com.jalvitro.veltanex.zg.model.ManagerData;
import com.sun.net.httpserver.HttpServer;
import com.veltanex.stub.FeasServer;
import com.veltanex.zgfeas.ui.LoginActivity;
import com.veltanex.zgfeas.ui.MainGrid;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

/** 测试基类：进程内启动替身服务器，并提供按用户操作驱动界面的工具方法。 */
@RunWith(RobolectricTestRunner.class)
public abstract class FeasTestBase {
	/**
	 * Static, so every test class in the JVM shares this one server and whatever it has recorded;
	 * it is replaced by restartServer().
	 */
	protected static FeasServer server;
	/**
	 * The port the first server got. Restarts and the fixed-answer server bind this same port, so
	 * the URL in the feas.server property stays valid.
	 */
	private static int port;
	/**
	 * The fixed-answer server from answerAll, or null when none is running; restartServer() stops
	 * it before it reuses the port.
	 */
	private static HttpServer answering;

	@BeforeClass
	public static void startServer() {
		// Only the first test class to run starts the server; later classes find it already set
		// and keep it.
		if (server == null) {
			server = FeasServer.start(0);
			port = Integer.parseInt(server.baseUrl().replaceAll(".*:", ""));
			// Publishes the base URL as the system property feas.server.
			System.setProperty("feas.server", server.baseUrl());
		}
	}

	/** 停止服务器（模拟网络不通），之后可用 restartServer() 在同一端口恢复。 */
	protected static void stopServer() {
		// The static field is left pointing at the stopped server, and port is kept, so a later
		// restart can bind the same port.
		server.stop();
	}

	protected static void restartServer() {
		// The fixed-answer server holds the port and must be released first, or the new FeasServer
		// could not bind it.
		if (answering != null) {
			answering.stop(0);
			answering = null;
		}
		// A new server instance is bound to the saved port, so the URL already in feas.server
		// reaches it again.
		server = FeasServer.start(port);
	}

	/** 停止服务器，在同一端口换上对每个请求都回答 status 和 body 的服务器，之后用 restartServer() 恢复。 */
	protected static void answerAll(int status, String body) throws IOException {
		// Frees the port so the fixed-answer server can bind it.
		stopServer();
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		// Binds only the loopback address on the port the FeasServer used.
		answering = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		// The root context matches every request path, so each call gets the same status and body.
		answering.createContext("/", exchange -> {
			// For HttpExchange a length of -1 means no response body. An empty body is therefore
			// sent with no content, and any other body is sent with its exact byte count.
			exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
			exchange.getResponseBody().write(bytes);
			exchange.close();
		});
		answering.start();
	}

	/** 空转主线程消息队列，直到条件成立（后台 http 线程的结果经主线程 Handler 送达）。 */
	protected static void waitUntil(String what, BooleanSupplier condition) {
		// The overall limit is 15 seconds. fail throws an AssertionError, and that is what ends
		// the loop when the limit passes.
		long end = System.currentTimeMillis() + 15000;
		while (true) {
			// Runs the Handler messages that background threads have posted, so the condition can
			// see their effects.
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				fail("超时：" + what);
			}
			try {
				// Gives background threads time to finish before the next check.
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}

	protected static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	protected static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
	}

	/** 等待并返回 activity 启动的下一个界面的 Intent。 */
	protected static Intent nextStarted(Activity activity) {
		// peek leaves the Intent queued. The following get then removes it, so a later call sees
		// the next started screen.
		waitUntil("启动下一个界面", () -> shadowOf(activity).peekNextStartedActivity() != null);
		return shadowOf(activity).getNextStartedActivity();
	}

	protected static <T extends Activity> T open(Class<T> type, Intent intent) {
		// setup() drives the activity through create, start and resume, and makes it visible. The
		// intent's extras reach the activity.
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** 等待 activity 启动 type 界面，并把它建起来。 */
	protected static <T extends Activity> T follow(Activity activity, Class<T> type) {
		Intent intent = nextStarted(activity);
		// Fails at once if the screen that was started is not the expected class. Without this, a
		// wrong Intent would be built as type.
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return open(type, intent);
	}

	protected static AlertDialog latestDialog() {
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/** 等待出现一个新的（与 before 不同的）对话框，返回其消息文字。 */
	protected static String waitDialogMessage(AlertDialog before) {
		// Dialogs are compared by identity. Passing null accepts the first dialog that is showing,
		// and passing a dialog that was already shown makes the wait skip it.
		waitUntil("出现对话框", () -> latestDialog() != null && latestDialog() != before && latestDialog().isShowing());
		return shadowOf(latestDialog()).getMessage().toString();
	}

	protected static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** 在登录界面输入账号密码并点击登录，返回登录界面。 */
	protected static LoginActivity typeLogin(String account, String password) {
		LoginActivity login = open(LoginActivity.class, new Intent());
		type(login, R.id.edit_account, account);
		type(login, R.id.edit_password, password);
		click(login, R.id.btn_login);
		return login;
	}

	/** 点击最近对话框的按钮（按钮的处理经主线程消息送达）。 */
	protected static void press(int button) {
		latestDialog().getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** 以 zhangsan 登录，按扫码（来源 isFrom）后的方式进入客户 101 的拜访页。 */
	protected static CustomerInfoActivity openVisit(String isFrom) {
		signIn("zhangsan");
		// The static is set before the page is built.
		ManagerData.isFrom = isFrom;
		return open(CustomerInfoActivity.class, new Intent().putExtra("customerId", 101L));
	}

	/** 把 code 画成二维码，作为一帧相机预览送给扫码页（相机由扫码页自己的相机管理器打开）。 */
	protected static void showCode(CaptureActivity capture, String code) throws Exception {
		// The camera manager is a private field of the scanning page, so it is read by reflection.
		// The page must already have opened the camera for the preview size and the camera to be
		// set.
		CameraManager cameraManager = (CameraManager) field(CaptureActivity.class, "cameraManager").get(capture);
		Camera.Size size = cameraManager.getPreviewSize();
		// Renders the code at the full preview size, so each matrix cell maps to one frame pixel.
		BitMatrix matrix = new MultiFormatWriter().encode(code, BarcodeFormat.QR_CODE, size.width, size.height);
		// Holds one luminance byte per pixel in row-major order. A 640×480 preview gives 307200
		// bytes, and pixel (x, y) is at y*640+x.
		byte[] frame = new byte[size.width * size.height];
		for (int y = 0; y < size.height; y++) {
			for (int x = 0; x < size.width; x++) {
				// A dark module becomes 0 and a light one becomes (byte) 255, whose bit pattern is
				// 0xFF.
				frame[y * size.width + x] = matrix.get(x, y) ? 0 : (byte) 255;
			}
		}
		// Sends the frame to the preview callback registered on the page's own camera, as if the
		// hardware had captured it.
		shadowOf((Camera) field(CameraManager.class, "camera").get(cameraManager)).invokePreviewCallback(frame);
	}

	private static Field field(Class<?> type, String name) throws Exception {
		Field field = type.getDeclaredField(name);
		// Lets the private fields above be read.
		field.setAccessible(true);
		return field;
	}

	/** 以 account 登录并进入主菜单。 */
	protected static MainGrid signIn(String account) {
		// Every account signs in with the same password, "123456".
		return follow(typeLogin(account, "123456"), MainGrid.class);
	}
}
