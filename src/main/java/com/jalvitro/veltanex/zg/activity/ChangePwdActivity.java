/*
 * A change-password form with a new-password field and a confirm field. A watcher on each field
 * calls checkPasswordField after every edit. That call compares the edited text with the other
 * field and switches the submit button and the mismatch hint. Submitting is handled by
 * ChangePwdClickListener, and replies arrive through ChangePwdHandler. onDestroy drops that
 * handler's pending messages with what 0 and 1.
 */
package com.jalvitro.veltanex.zg.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.veltanex.platform.base.BaseFeasActivity;
import com.veltanex.zgfeas.R;
import com.veltanex.zgfeas.common.PublicDialog;

public class ChangePwdActivity extends BaseFeasActivity {
	EditText pwdEditText;
	private EditText confirmPwdEditText;
	private TextView hintView;
	private Button submitButton;
	/**
	 * Created in onCreate for the listener and handler, which receive this activity.
	 */
	PublicDialog dialog;

	private void initViews() {

		pwdEditText = (EditText) findViewById(R.id.edit_pwd);
		confirmPwdEditText = (EditText) findViewById(R.id.edit_pwd2);
		hintView = (TextView) findViewById(R.id.txt_hint);
		((TextView) findViewById(R.id.txt_title)).setText(getResources()
				.getString(R.string.main_xgmm));
		submitButton = (Button) findViewById(R.id.btn_submit);
		submitButton.setOnClickListener(clickListener);

		pwdEditText.addTextChangedListener(new PasswordTextWatcher(this));
		confirmPwdEditText.addTextChangedListener(new ConfirmPasswordTextWatcher(this));
	}

	/**
	 * Field initializers run while the activity is constructed, before onCreate. So this listener
	 * already exists when initViews attaches it, even though it is declared after that method.
	 */
	View.OnClickListener clickListener = new ChangePwdClickListener(this);

	public Handler handler = new ChangePwdHandler(this);

	/**
	 * The flag tells which field was edited. True means the new-password field changed, so it is
	 * compared with the confirm field. False compares the confirm field with the new-password
	 * field.
	 */
	private void checkPasswordField(Editable editable, boolean isNewPassword) {
		if (isNewPassword) {
			updateSubmitState(confirmPwdEditText, editable);
		} else {
			updateSubmitState(pwdEditText, editable);
		}
	}

	/**
	 * The button is enabled only when both fields match and are non-empty. For example, "abc" and
	 * "abc" enable it, while "" and "" match but keep it disabled. "abc" and "ab" disable it and
	 * show the hint. "abc" and "" disable it without the hint.
	 */
	private void updateSubmitState(EditText otherField, Editable editable) {

		if (editable.toString().equals(otherField.getText().toString())) {
			// The texts are equal at this point, so checking only the other field for emptiness
			// covers both.
			if (otherField.getText().toString() != null
					&& !otherField.getText().toString().equals("")) {
				submitButton.setEnabled(true);
				submitButton.setBackgroundResource(
						R.drawable.ic_button);
			} else {
				submitButton.setEnabled(false);
				submitButton.setBackgroundColor(getResources().getColor(
						R.color.ic_button_disable_color));
			}
			// Equal texts never show the mismatch hint, even when both are empty.
			hintView.setVisibility(TextView.GONE);
		} else {
			// 如果两次均非空，新密码框内容与确认密码框内容不一致时，显示提示并设置为不可用
			if (!editable.toString().equals("")
					&& !otherField.getText().toString().equals("")) {
				hintView.setVisibility(TextView.VISIBLE);
				hintView.setText(R.string.hint_input_pwd_different);
				// 如果有编辑框为空，不显示提示
			} else {
				hintView.setVisibility(TextView.GONE);
			}
			submitButton.setEnabled(false);
			submitButton.setBackgroundColor(getResources().getColor(
					R.color.ic_button_disable_color));
		}
	}

	/**
	 * setContentView runs before super.onCreate. This matches the other screens built on
	 * BaseFeasActivity.
	 */
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.change_password);
		super.onCreate(savedInstanceState);
		dialog = new PublicDialog(this);

		/*
		 * Add ClickListener to backButton
		 */
		goBack();
		// Runs after goBack and after dialog is created. This leaves the form wiring as the last
		// step of setup.
		initViews();
	}

	/**
	 * A static nested class that keeps an explicit reference to the activity instead of an
	 * implicit outer one. It reports edits of the new-password field.
	 */
	public static class PasswordTextWatcher implements TextWatcher {

		private  ChangePwdActivity activity;

		public PasswordTextWatcher(ChangePwdActivity activity) {
			this.activity = activity;
		}

		@Override
		public void afterTextChanged(Editable s) {
			activity.checkPasswordField(s, true);
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
									  int after) {
			// 不处理
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
								  int count) {
			// 不处理
		}

	}

	/**
	 * The confirm field's counterpart to PasswordTextWatcher. It passes false so the text is
	 * compared with the new-password field.
	 */
	public static class ConfirmPasswordTextWatcher implements TextWatcher {

		private  ChangePwdActivity activity;

		public ConfirmPasswordTextWatcher(ChangePwdActivity activity) {
			this.activity = activity;
		}

		@Override
		public void afterTextChanged(Editable s) {
			activity.checkPasswordField(s, false);
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
									  int after) {
			// 不处理
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
								  int count) {
			// 不处理
		}

	}


	/**
	 * Messages of both kinds still queued on the handler are removed, so none reach it after the
	 * activity is gone.
	 */
	@Override
	protected void onDestroy() {
		if (handler != null) {
			handler.removeMessages(0);
			handler.removeMessages(1);
		}
		super.onDestroy();

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(R.anim.push_right_in, 
					R.anim.push_right_out);
			ret = true;
		}else {
			ret = super.onKeyDown(keyCode, event);
		}
		return ret;
	}
}
