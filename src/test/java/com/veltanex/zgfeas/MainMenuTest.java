/*
 * Covers the main menu: which items each account sees and which screen each opens, the quit dialog
 * on Back, notices, help, about and the app update. BOTH lists the full menu in grid order, and
 * its positions are the ones that tap() and other test classes click by index. Accounts differ by
 * two user flags, and the menu is rebuilt from the saved user by opening a new MainGrid.
 */
package com.veltanex.zgfeas;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Process;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalvitro.veltanex.zg.activity.AboutActivity;
import com.jalvitro.veltanex.zg.activity.NoticeActivity;
import com.jalvitro.veltanex.zg.activity.WebViewActivity;
import com.jalvitro.veltanex.zg.helper.UserStore;
import com.jalvitro.veltanex.zg.model.User;
import com.veltanex.platform.http.FeasRequest;
import com.veltanex.platform.http.FeasRequestService;
import com.veltanex.zgfeas.common.ApiUrls;
import com.veltanex.zgfeas.ui.BMapApiApp;
import com.veltanex.zgfeas.ui.MainGrid;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowProcess;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** 主菜单：菜单项、退出、公告、帮助、关于和应用更新。 */
public class MainMenuTest extends FeasTestBase {
	/**
	 * Each entry is "title>screen:mode", in grid order. Positions used elsewhere: 1 scan, 4 apply
	 * location, 5 initialize barcode, 6 notices, 8 help, 9 about.
	 */
	private static final String[] BOTH = {"签到>CheckInActivity", "扫码>CaptureActivity:scan", "应急上报>CaptureActivity:crash",
			"举报>CaptureActivity:report", "申请定位>MyCustomerActivity:applay", "初始化条码>MyCustomerActivity:initBarcode",
			"公告>NoticeActivity", "修改密码>ChangePwdActivity", "帮助>WebViewActivity", "关于>AboutActivity"};

	/** 依次点击每个菜单项，记下“标题>打开的界面:模式”。 */
	private static String[] tapAll(MainGrid grid) {
		// Clicks each position in turn and reads the started Intent right away, so every item must
		// start its screen synchronously.
		GridView gridView = grid.findViewById(R.id.maingrid);
		List<String> items = new ArrayList<>();
		for (int i = 0; i < gridView.getAdapter().getCount(); i++) {
			gridView.performItemClick(null, i, i);
			Intent intent = shadowOf(grid).getNextStartedActivity();
			// The "from" extra wins over "isFrom". An item with neither gets no mode suffix.
			String mode = intent.hasExtra("from") ? ":" + intent.getStringExtra("from")
					: intent.hasExtra("isFrom") ? ":" + intent.getStringExtra("isFrom") : "";
			// Keeps only the simple class name: "com.x.ui.NoticeActivity" becomes
			// "NoticeActivity".
			String screen = intent.getComponent().getClassName().replaceAll(".*\\.", "");
			// The title comes from the adapter's map item under "item_text". This gives entries
			// such as "扫码>CaptureActivity:scan".
			items.add(((Map<?, ?>) gridView.getAdapter().getItem(i)).get("item_text") + ">" + screen + mode);
		}
		return items.toArray(new String[0]);
	}

	private static String[] without(String... dropped) {
		List<String> items = new ArrayList<>(List.of(BOTH));
		// Matches on the title before '>'. For example, without("初始化条码") leaves the other 9
		// entries in their order.
		items.removeIf(item -> List.of(dropped).contains(item.replaceAll(">.*", "")));
		return items.toArray(new String[0]);
	}

	private static void tap(MainGrid grid, int position) {
		((GridView) grid.findViewById(R.id.maingrid)).performItemClick(null, position, position);
	}

	private static void back(MainGrid grid) {
		// Both down and up are dispatched, so the screen sees a whole key press whether it handles
		// the down or the up event.
		grid.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		grid.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	@Test
	public void bothFlagsMenuOpensEachScreen() {
		assertArrayEquals(BOTH, tapAll(signIn("zhangsan")));
	}

	@Test
	public void noFlagsMenuOpensEachScreen() {
		// This account has neither flag, so items 4 and 5 are missing and the list has 8 entries.
		assertArrayEquals(without("申请定位", "初始化条码"), tapAll(signIn("lisi")));
	}

	@Test
	public void singleFlagMenusOpenEachScreen() {
		MainGrid grid = signIn("lisi");
		// Sets one flag at a time on the stored user and saves it, then builds a new MainGrid so
		// the saved flags take effect.
		User user = UserStore.loadUser(grid);
		user.setIsApplyLocation(true);
		new UserStore(grid).saveUser(user);
		assertArrayEquals(without("初始化条码"), tapAll(open(MainGrid.class, new Intent())));
		user.setIsApplyLocation(false);
		user.setIsInitBarcode(true);
		new UserStore(grid).saveUser(user);
		assertArrayEquals(without("申请定位"), tapAll(open(MainGrid.class, new Intent())));
	}

	@Test
	public void backAsksQuitCancelKeepsMenuOkClearsSessionAndExits() {
		MainGrid grid = signIn("zhangsan");
		Long userId = grid.getCurrentUserId();
		// An unfinished offline request is stored for this user, to check that signing out through
		// the quit dialog does not delete it.
		FeasRequest pending = new FeasRequest();
		pending.setUserId(userId);
		pending.setRequestId("pending-1");
		pending.setUrl("http://app.example/zigong/api/checkIn/save");
		pending.setIsOffline(true);
		pending.setIsFinish(false);
		new FeasRequestService().save(null, pending);

		back(grid);
		assertEquals(grid.getString(R.string.quit_app), shadowOf(latestDialog()).getMessage().toString());
		// Cancel closes the dialog and leaves the menu running.
		press(DialogInterface.BUTTON_NEGATIVE);
		assertFalse(latestDialog().isShowing());
		assertFalse(grid.isFinishing());

		back(grid);
		press(DialogInterface.BUTTON_POSITIVE);
		assertTrue(grid.isFinishing());
		// OK finishes the menu, kills the process and clears the current user. The queued offline
		// request must still exist afterwards.
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
		assertNull(BMapApiApp.instance.getAppConfig().getCurrentUser());
		assertNotNull(new FeasRequestService().findByRequestId("pending-1"));
	}

	@Test
	public void noticesListSyncedContentAndOpenDetail() {
		MainGrid grid = signIn("zhangsan");
		// Position 6 is the notices item.
		tap(grid, 6);
		NoticeActivity notices = follow(grid, NoticeActivity.class);
		ListView list = notices.findViewById(R.id.list_view);
		assertEquals(3, list.getAdapter().getCount());
		android.view.View first = list.getAdapter().getView(0, null, list);
		assertEquals("关于做好汛期电梯安全检查的通知", ((TextView) first.findViewById(R.id.txt_left)).getText().toString());
		assertEquals("2024-05-08 09:00:00", ((TextView) first.findViewById(R.id.txt_bottom)).getText().toString());

		list.performItemClick(first, 0, 0);
		WebViewActivity detail = follow(notices, WebViewActivity.class);
		assertEquals("关于做好汛期电梯安全检查的通知", text(detail, R.id.txt_title));
		// The detail URL is the base URL with the notice id appended as a string, here 1.
		assertEquals(ApiUrls.feasContentDetailUrl + 1, shadowOf((WebView) detail.findViewById(R.id.webview)).getLastLoadedUrl());
	}

	@Test
	public void helpPageEndsLoadingAndBackWalksHistory() {
		MainGrid grid = signIn("zhangsan");
		// Position 8 is the help item.
		tap(grid, 8);
		WebViewActivity help = follow(grid, WebViewActivity.class);
		assertEquals("帮助", text(help, R.id.txt_title));
		WebView webView = help.findViewById(R.id.webview);
		assertEquals(ApiUrls.helpUrl, shadowOf(webView).getLastLoadedUrl());
		// A loading dialog is shown while the page loads, and it is dismissed only when the
		// WebViewClient reports the page as finished.
		assertTrue(ShadowDialog.getLatestDialog().isShowing());

		WebViewClient client = shadowOf(webView).getWebViewClient();
		client.onPageFinished(webView, ApiUrls.helpUrl);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());

		// 点开页内链接后，返回先回到帮助页，再返回关闭页面
		String link = ApiUrls.helpUrl + "#checkin";
		client.shouldOverrideUrlLoading(webView, link);
		// Two history entries let the WebView go back once. The first Back therefore calls
		// goBack(), and the second finishes the page.
		shadowOf(webView).pushEntryToHistory(ApiUrls.helpUrl);
		shadowOf(webView).pushEntryToHistory(link);
		click(help, R.id.btn_back);
		assertEquals(1, shadowOf(webView).getGoBackInvocations());
		assertFalse(help.isFinishing());
		click(help, R.id.btn_back);
		assertTrue(help.isFinishing());
	}

	@Test
	public void helpWithoutNetworkShowsNetworkMessage() {
		MainGrid grid = signIn("zhangsan");
		ConnectivityManager cm = (ConnectivityManager) grid.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Marks both mobile and Wi-Fi as disconnected and removes the active network, so every
		// connectivity check finds no network.
		for (int type : new int[] {ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI}) {
			shadowOf(cm).setNetworkInfo(type, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
					type, 0, false, NetworkInfo.State.DISCONNECTED));
		}
		shadowOf(cm).setActiveNetworkInfo(null);
		tap(grid, 8);
		WebViewActivity help = follow(grid, WebViewActivity.class);
		assertEquals("网络无法连接，请设置手机网络", shadowOf(latestDialog()).getMessage().toString());
		// Confirming the no-network dialog closes the help page rather than loading anything.
		press(DialogInterface.BUTTON_POSITIVE);
		assertTrue(help.isFinishing());
	}

	@Test
	public void aboutShowsVersionAndCopiesDatabase() throws Exception {
		MainGrid grid = signIn("zhangsan");
		// Position 9 is the about item.
		tap(grid, 9);
		AboutActivity about = follow(grid, AboutActivity.class);
		assertEquals("自贡电梯维保稽查系统\n版本：3.3.1", text(about, R.id.about_message));
		// The database copy goes to the app's files directory, never to external storage.
		assertFalse(new File(Environment.getExternalStorageDirectory(), "zg/feas_v3_3.db").exists());
		File copy = new File(about.getFilesDir(), "zg/feas_v3_3.db");
		// The copy has a different name from the live database (feas_v3_3.db rather than
		// feas_v3_3_1.db) but must match it byte for byte.
		assertArrayEquals(Files.readAllBytes(about.getDatabasePath("feas_v3_3_1.db").toPath()), Files.readAllBytes(copy.toPath()));
	}

	@Test
	public void offeredUpdateDownloadsApkAndStartsInstaller() throws Exception {
		// The server offers an update to this account, so the notice appears right after sign-in.
		MainGrid grid = signIn("zhouqi");
		assertEquals(grid.getString(R.string.update_notice), shadowOf(latestDialog()).getMessage().toString());
		press(DialogInterface.BUTTON_POSITIVE);
		// The progress dialog's content view is the bar that the download fills.
		ProgressBar progress = (ProgressBar) shadowOf(latestDialog()).getView();
		Intent install = nextStarted(grid);
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		// The installer is started only after the whole file has arrived, so the bar is at 100 by
		// then.
		assertEquals(100, progress.getProgress());
		byte[] served = new URL(server.baseUrl() + "/download/zgfeas.apk").openStream().readAllBytes();
		// The file passed to the installer must be byte for byte what the server serves.
		assertArrayEquals(served, Files.readAllBytes(new File(install.getData().getPath()).toPath()));
	}
}
