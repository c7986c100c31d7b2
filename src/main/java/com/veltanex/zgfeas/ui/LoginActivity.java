/*
 * Login screen. login checks that both fields are filled and shows a progress dialog. It then
 * fills the shared AppConfig with the user name, password and any stored last sync time, and posts
 * j_username and j_password to the auth endpoint, with the reply going to loginHandler.
 * enterMainIfJichaUser opens MainGrid and closes this screen only for a current user with the
 * JICHA role; anyone else stays here with a no-privilege hint. The activation button opens the
 * activation screen through OpenAccountActivationListener.
 */
package com.veltanex.zgfeas.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.veltanex.platform.base.AppConfig;
import com.veltanex.platform.base.BaseFeasActivity;
import com.veltanex.platform.http.RequestParams;
import com.veltanex.platform.utils.MyLogUtils;
import com.veltanex.zgfeas.R;
import com.veltanex.zgfeas.common.PublicDialog;
import com.jalvitro.veltanex.zg.helper.UserStore;
import com.jalvitro.veltanex.zg.model.User;
import com.jalvitro.veltanex.zg.util.StringUtils;

/**
 * 登录页（应用入口）：账号密码登录，稽查员进入主菜单
 */
public class LoginActivity extends BaseFeasActivity {
	PublicDialog dialog;
	UserStore userRepository;
	EditText accountEdit;
	EditText passwordEdit;

	private LoginHandler loginHandler = new LoginHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login);
		dialog = new PublicDialog(this);
		userRepository = new UserStore(this);

		accountEdit = (EditText) findViewById(R.id.edit_account);
		passwordEdit = (EditText) findViewById(R.id.edit_password);
		((Button) findViewById(R.id.btn_login)).setOnClickListener(new LoginClickListener(this));
		findViewById(R.id.btn_activation).setOnClickListener(new OpenAccountActivationListener(this));
	}

	/**
	 * 登录：校验输入，记下账号密码后提交登录请求
	 */
	void login() {
		String account = accountEdit.getText().toString();
		String password = passwordEdit.getText().toString();
		if (StringUtils.isEmpty(account) || StringUtils.isEmpty(password)) {
			dialog.showMessage(getResources().getString(R.string.input_login_null));
			return;
		}
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("j_username", account);
		params.addQueryStringParameter("j_password", password);
		startProgressDialog(getResources().getString(R.string.login_dialog_msg));

		// 请求参数 sys_userName / sys_password 取自 AppConfig，须在请求前填好
		User user = userRepository.findUserByLoginName(account);
		AppConfig config = getAppConfig();
		if (user != null) {
			config.lastSyncTime = user.getLastSyncTime();
			config.userName = user.getLoginName();
		} else {
			config.lastSyncTime = null;
			config.userName = account;
		}
		// Set on every attempt, whether or not the account is known locally, so the config always
		// holds the password just typed.
		config.password = password;
		doPostRequest("https://app.example/portal/api/v3_3/json/employees/auth", params, loginHandler,
				"login", null, false);
	}

	/**
	 * 当前用户是稽查员时进入主菜单，否则提示无权限
	 */
	void enterMainIfJichaUser() {
		User user = getCurrentUser();
		if (user != null && User.RoleType.JICHA.equals(user.getRole())) {
			Intent intent = new Intent(this, MainGrid.class);
			startActivity(intent);
			// No task flags are set here, unlike the activation screen, so only this activity is
			// finished and the activities below it stay.
			finish();
			overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
		} else {
			dialog.showMessage(getResources().getString(R.string.no_privilege));
		}
	}

	/**
	 * 上传本地日志（在定时器线程中执行，不操作界面）
	 */
	void uploadLocalLogs(String message) {
		// Writes the message to logcat at info level under the tag LoginActivity.
		MyLogUtils.i("LoginActivity", message);
	}
}
