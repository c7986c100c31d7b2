/*
 * Shows the "message" extra in a dialog-styled page with one close button.
 */
package com.jalvitro.veltanex.zg.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.veltanex.zgfeas.R;

/**
 * 对话框样式的消息页面，显示"message"参数
 */
public class DialogActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_activity);
		((TextView) findViewById(R.id.txt_message)).setText(getIntent().getStringExtra("message"));
		findViewById(R.id.btn_close).setOnClickListener(new DialogCloseClickListener(this));
	}
}
