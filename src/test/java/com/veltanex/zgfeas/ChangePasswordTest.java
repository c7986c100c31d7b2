/*
 * Robolectric tests of the change-password page for user lisi, run against the stub server. They
 * cover mismatched fields, a password containing a space, and a confirmed change that must then be
 * used at the next sign-in. Requests to PATH are counted or inspected through server.requests.
 */
package com.veltanex.zgfeas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.GridView;

import com.jalvitro.veltanex.zg.activity.ChangePwdActivity;
import com.veltanex.zgfeas.ui.MainGrid;

import org.junit.Test;

/** 修改密码。 */
public class ChangePasswordTest extends FeasTestBase {
	private static final String PATH = "/zigong/api/employee/changePassword";

	/** lisi 登录后从菜单（第 6 项）打开修改密码，两栏输入 pwd 和 pwd2。 */
	private static ChangePwdActivity typePasswords(String pwd, String pwd2) {
		// Grid position 5 is the sixth menu item, the change-password entry.
		MainGrid grid = signIn("lisi");
		((GridView) grid.findViewById(R.id.maingrid)).performItemClick(null, 5, 5);
		ChangePwdActivity change = follow(grid, ChangePwdActivity.class);
		type(change, R.id.edit_pwd, pwd);
		type(change, R.id.edit_pwd2, pwd2);
		return change;
	}

	@Test
	public void differentFieldsShowHintAndKeepSubmitDisabled() {
		// The two fields differ only in their last digit.
		ChangePwdActivity change = typePasswords("654321", "654320");
		assertEquals(View.VISIBLE, change.findViewById(R.id.txt_hint).getVisibility());
		assertEquals(change.getString(R.string.hint_input_pwd_different), text(change, R.id.txt_hint));
		assertFalse(change.findViewById(R.id.btn_submit).isEnabled());
	}

	@Test
	public void passwordWithSpaceIsRefused() {
		ChangePwdActivity change = typePasswords("65 321", "65 321");
		// Taking the request count before the click shows that the space check happens locally,
		// because no post reaches the server.
		int posted = server.requests(PATH).size();
		click(change, R.id.btn_submit);
		assertEquals("新密码中不能包含空格。", shadowOf(latestDialog()).getMessage().toString());
		assertEquals(posted, server.requests(PATH).size());
	}

	@Test
	public void confirmedChangeNeedsNewPasswordAtNextSignIn() {
		try {
			ChangePwdActivity change = typePasswords("654321", "654321");
			click(change, R.id.btn_submit);
			assertEquals(change.getString(R.string.change_pwd_yes_no), shadowOf(latestDialog()).getMessage().toString());
			// Cancelling dismisses the confirm dialog without posting anything, and clicking again
			// shows the dialog once more.
			press(DialogInterface.BUTTON_NEGATIVE);
			assertFalse(latestDialog().isShowing());

			click(change, R.id.btn_submit);
			AlertDialog confirm = latestDialog();
			press(DialogInterface.BUTTON_POSITIVE);
			assertEquals("密码修改成功", waitDialogMessage(confirm));
			// The most recent request to PATH carries the new password in new_passwd.
			assertEquals("654321", server.requests(PATH).get(server.requests(PATH).size() - 1).params.get("new_passwd"));

			AlertDialog changed = latestDialog();
			// The old password is now rejected, and the new one leads to MainGrid.
			typeLogin("lisi", "123456");
			assertEquals("密码错误", waitDialogMessage(changed));
			follow(typeLogin("lisi", "654321"), MainGrid.class);
		} finally {
			// Restoring lisi's stored password on the stub server lets other tests keep signing in
			// with 123456.
			server.user("lisi").put("password", "123456");
		}
	}
}
