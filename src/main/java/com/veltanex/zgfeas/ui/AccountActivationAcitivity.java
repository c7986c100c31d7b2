/*
 * Activation screen. submit checks that both fields are filled, shows a progress dialog and posts
 * them as j_username and j_password to ApiUrls.activationUrl, with the reply going to
 * AccountActivationHandler. enterMainIfJichaUser reads the current user: a JICHA role opens
 * MainGrid as a fresh task and closes this screen, and any other user, or none, gets a
 * no-privilege hint.
 */
package com.veltanex.zgfeas.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.EditText;

import com.veltanex.platform.base.BaseFeasActivity;
import com.veltanex.platform.http.RequestParams;
import com.veltanex.zgfeas.R;
import com.veltanex.zgfeas.common.ApiUrls;
import com.veltanex.zgfeas.common.PublicDialog;
import com.jalvitro.veltanex.zg.helper.UserStore;
import com.jalvitro.veltanex.zg.model.User;
import com.jalvitro.veltanex.zg.util.StringUtils;

/**
 * 账号激活页：激活账号（绑定本机），激活成功后可直接登录
 */
public class AccountActivationAcitivity extends BaseFeasActivity {
	PublicDialog publicDialog;
	EditText accountEdit;
	EditText passwordEdit;
	Handler resultHandler = new AccountActivationRoleHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.account_activation);
		publicDialog = new PublicDialog(this);
		userService = new UserStore(this);

		goBack();
		accountEdit = (EditText) findViewById(R.id.edit_account);
		passwordEdit = (EditText) findViewById(R.id.edit_password);
		((Button) findViewById(R.id.btn_submit)).setOnClickListener(new AccountActivationSubmitListener(this));
	}

	/**
	 * 提交激活请求
	 */
	void submit() {
		String account = accountEdit.getText().toString();
		String password = passwordEdit.getText().toString();
		// Nothing is sent when either field is empty by StringUtils.isEmpty; the hint reuses the
		// login screen's input_login_null string.
		if (StringUtils.isEmpty(account) || StringUtils.isEmpty(password)) {
			publicDialog.showMessage(getString(R.string.input_login_null));
			return;
		}
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("j_username", account);
		params.addQueryStringParameter("j_password", password);
		startProgressDialog(getString(R.string.net_submit));
		doPostRequest(ApiUrls.activationUrl, params, new AccountActivationHandler(this), "activation", null, false);
	}

	/**
	 * 当前用户是稽查员时进入主菜单（同时关闭下面的登录页），否则提示无权限
	 */
	void enterMainIfJichaUser() {
		User user = getCurrentUser();
		if (user != null && User.RoleType.JICHA.equals(user.getRole())) {
			Intent intent = new Intent(this, MainGrid.class);
			// NEW_TASK with CLEAR_TASK removes every activity in the task, including the login
			// screen below, so MainGrid becomes the task's only screen.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(intent);
			finish();
			overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
		} else {
			publicDialog.showMessage(getString(R.string.no_privilege));
		}
	}
}
