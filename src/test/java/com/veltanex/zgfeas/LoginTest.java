/*
 * Covers signing in and account activation against the stub server. The tests cover a successful
 * sign-in with local data sync, an empty password, a wrong password, a role without privilege, an
 * unreachable server and an HTTP 500, and an account that must be activated first. Each test
 * starts from a fresh LoginActivity via typeLogin, and waits on dialogs or started screens because
 * results arrive on the main thread from background work.
 */
package com.veltanex.zgfeas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.jalvitro.veltanex.zg.helper.CustomerService;
import com.jalvitro.veltanex.zg.helper.UserStore;
import com.jalvitro.veltanex.zg.model.FeasContent;
import com.jalvitro.veltanex.zg.model.User;
import com.veltanex.platform.base.BaseService;
import com.veltanex.zgfeas.ui.AccountActivationAcitivity;
import com.veltanex.zgfeas.ui.LoginActivity;
import com.veltanex.zgfeas.ui.MainGrid;

import org.junit.Test;

/** 登录与账号激活。 */
public class LoginTest extends FeasTestBase {

	@Test
	public void inspectorSignsInAndReachesMenuWithSyncedData() throws Exception {
		MainGrid grid = signIn("zhangsan");
		// The signed-in menu for this account has 10 items, the same list as BOTH in MainMenuTest.
		assertEquals(10, ((android.widget.GridView) grid.findViewById(R.id.maingrid)).getAdapter().getCount());
		User user = new UserStore(grid).findUserByLoginName("zhangsan");
		assertNotNull(user);
		assertNotNull(user.getLastSyncTime());
		// After sync, three customers are stored locally for this user.
		assertEquals(3, CustomerService.getInstance().getAllForUser(user.getId()).size());
		// The empty braces create an anonymous subclass, which fixes FeasContent as the type
		// argument of its generic superclass.
		assertEquals(3, new BaseService<FeasContent>() {}.getBySql(null, "select * from feasContent").size());

		// 再次登录时按用户名找到本地用户，并带上其 sys_lastSyncTime
		signIn("zhangsan");
		// The server records every auth call, and the last one belongs to the second sign-in. It
		// must carry the sync time saved by the first sign-in.
		java.util.List<com.veltanex.stub.FeasServer.Request> auths = server.requests("/portal/api/v3_3/json/employees/auth");
		assertEquals(user.getLastSyncTime(), auths.get(auths.size() - 1).params.get("sys_lastSyncTime"));
	}

	@Test
	public void emptyFieldsShowInputMessage() {
		LoginActivity login = typeLogin("zhangsan", "");
		// No wait is used, so the empty-field check must show its dialog synchronously, before any
		// request is made.
		assertEquals(login.getString(R.string.input_login_null), shadowOf(latestDialog()).getMessage().toString());
		assertNull(shadowOf(login).getNextStartedActivity());
	}

	@Test
	public void wrongPasswordShowsServerMessage() {
		LoginActivity login = typeLogin("zhangsan", "badpass");
		// Takes the message text from the server's reply.
		assertEquals("密码错误", waitDialogMessage(null));
		assertNull(shadowOf(login).getNextStartedActivity());
	}

	@Test
	public void otherRoleHasNoPrivilege() {
		// This account exists but has another role, so it gets the no-privilege message and no
		// screen is started.
		LoginActivity login = typeLogin("wangwu", "123456");
		assertEquals(login.getString(R.string.no_privilege), waitDialogMessage(null));
		assertNull(shadowOf(login).getNextStartedActivity());
	}

	@Test
	public void unreachableOrFailingServerShowsNetworkError() throws Exception {
		// With nothing listening on the port, the connection itself fails.
		stopServer();
		try {
			LoginActivity login = typeLogin("zhangsan", "123456");
			assertEquals("网络连接异常", waitDialogMessage(null));
			assertFalse(login.isFinishing());
		} finally {
			restartServer();
		}
		// Keeps the first half's dialog, so the second wait ignores it.
		AlertDialog before = latestDialog();
		// The server answers, but with an error status and an empty body, and the same network
		// message must appear.
		answerAll(500, "");
		try {
			LoginActivity login = typeLogin("zhangsan", "123456");
			assertEquals("网络连接异常", waitDialogMessage(before));
			assertFalse(login.isFinishing());
		} finally {
			restartServer();
		}
	}

	@Test
	public void activationThenOkReachesMenu() {
		LoginActivity login = typeLogin("zhaoliu", "123456");
		// An account that is not yet activated gets this dialog, and it stays on the login page.
		assertEquals("该账号尚未激活，请先激活账号", waitDialogMessage(null));
		click(login, R.id.btn_activation);
		AccountActivationAcitivity activation = follow(login, AccountActivationAcitivity.class);
		// Keeps the "not activated" dialog so the wait below needs a new one.
		AlertDialog before = latestDialog();
		type(activation, R.id.edit_account, "zhaoliu");
		type(activation, R.id.edit_password, "123456");
		click(activation, R.id.btn_submit);
		assertTrue(waitDialogMessage(before).startsWith("账号激活成功"));
		// The button is clicked without idling; nextStarted idles the Looper while it waits.
		latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Intent main = nextStarted(activation);
		assertEquals(MainGrid.class.getName(), main.getComponent().getClassName());
		// The server's record of the account must now be marked activated.
		assertTrue(server.user("zhaoliu").getBooleanValue("activated"));
	}
}
