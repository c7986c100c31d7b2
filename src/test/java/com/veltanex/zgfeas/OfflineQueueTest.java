/*
 * Checks that a barcode scan made while the server is down is kept as an offline request and later
 * sent exactly once. After sign-in the test waits for the offline sender's first empty pass, stops
 * the server, scans and accepts the offline prompt, then checks the single pending row. It
 * restarts the server and signs in again. It then waits until nothing is pending and checks that
 * the server got one scan with the stored barcode, the offline flag and the original create time,
 * and still only one after the next empty pass.
 */
package com.veltanex.zgfeas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.widget.GridView;

import com.jalvitro.veltanex.android.CaptureActivity;
import com.jalvitro.veltanex.zg.helper.UserStore;
import com.veltanex.platform.http.FeasRequest;
import com.veltanex.platform.http.FeasRequestService;
import com.veltanex.stub.FeasServer;
import com.veltanex.zgfeas.common.ApiUrls;
import com.veltanex.zgfeas.ui.MainGrid;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

/** 离线队列：断网时存为离线的请求，服务器恢复后由离线服务补发一次。 */
public class OfflineQueueTest extends FeasTestBase {

	private static final String SCAN_PATH = "/zigong/api/customer/scan";

	@Test
	public void scanSavedOfflineIsSentOnceWhenServerIsBack() throws Exception {
		MainGrid grid = signIn("zhangsan");
		Long userId = new UserStore(grid).findUserByLoginName("zhangsan").getId();
		// 本次登录的离线服务先空跑一次（之后休眠 60 秒）
		waitUntil("离线服务空跑", () -> idleRuns() == 1);

		// Stopping only after the first empty pass means the pending row appears while that sender
		// sleeps, so the later send comes from the new sign-in.
		stopServer();
		((GridView) grid.findViewById(R.id.maingrid)).performItemClick(null, 1, 1);
		CaptureActivity capture = follow(grid, CaptureActivity.class);
		showCode(capture, "6901234567892");
		waitUntil("离线提示", () -> latestDialog() != null && latestDialog().isShowing()
				&& "当前网络不稳定，是否离线？？".equals(shadowOf(latestDialog()).getTitle().toString()));
		latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		// 离线保存后按本地数据继续
		assertTrue(shadowOf(latestDialog()).getMessage().toString().contains("自贡市第一人民医院电梯1号"));
		FeasRequestService requests = new FeasRequestService();
		List<FeasRequest> pending = requests.findByOffLineAndNofFinish(userId);
		assertEquals(1, pending.size());
		FeasRequest saved = pending.get(0);
		assertEquals(ApiUrls.scanUrl, saved.getUrl());
		assertTrue(saved.getParams().contains("6901234567892"));

		// 服务器恢复；重新登录后新的离线服务 5 秒后补发
		restartServer();
		signIn("zhangsan");
		waitUntil("补发完成", () -> requests.findByOffLineAndNofFinish(userId).isEmpty());
		List<FeasServer.Request> received = server.requests(SCAN_PATH);
		assertEquals(1, received.size());
		assertEquals("6901234567892", received.get(0).params.get("barcode"));
		assertEquals("1", received.get(0).params.get("isOffline"));
		assertEquals(saved.getCreateTime(), received.get(0).params.get("createTime"));
		assertTrue(requests.findByRequestId(saved.getRequestId()).getIsFinish());

		// 之后的一轮不再发送
		waitUntil("离线服务再次空跑", () -> idleRuns() == 2);
		assertEquals(1, server.requests(SCAN_PATH).size());
	}

	/** 离线服务没有任务可提交的次数 */
	private static long idleRuns() {
		// Counts every matching line under that tag since the test began, so the value rises 1,
		// then 2, one per pass that found nothing to send.
		return ShadowLog.getLogsForTag("离线任务").stream().filter(l -> "没有离线任务需要提交".equals(l.msg)).count();
	}
}
