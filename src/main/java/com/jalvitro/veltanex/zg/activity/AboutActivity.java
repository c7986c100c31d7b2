/*
 * Shows the about screen, with the app version filled into the about text. Each time the screen is
 * created it also copies the app's database file into a "zg" folder under the private files
 * directory. The back key closes the screen with a right-slide transition.
 */
package com.jalvitro.veltanex.zg.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;

import com.veltanex.platform.base.BaseFeasActivity;
import com.veltanex.zgfeas.R;
import com.jalvitro.veltanex.zg.helper.UpdateManager;
import com.jalvitro.veltanex.zg.util.FileCopyUtils;

import java.io.File;

public class AboutActivity extends BaseFeasActivity {
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.about);
		super.onCreate(savedInstanceState);
		System.gc();
		/*
		 * Add ClickListener to backButton
		 */
		goBack();
		TextView messageView = (TextView) findViewById(R.id.about_message);
		((TextView) findViewById(R.id.txt_title)).setText(getResources()
				.getString(R.string.main_about));
		String message = getResources().getString(R.string.about);
		// The about string is a format pattern, and the version name from UpdateManager fills its
		// placeholder.
		messageView.setText(String.format(message,
				UpdateManager.getVersionName(this)));

		// The copy below writes into this folder, so it is created first when absent.
		File file = new File(getFilesDir(), "zg");
		if (!file.exists()) {
			file.mkdir();
		}
		// 将应用数据库复制到应用私有目录
		String dbPath = getDatabasePath("feas_v3_3_1.db").getPath();
		// This runs on every creation of the screen. It reads the database under its current file
		// name and writes it into the zg folder under a different name.
		FileCopyUtils.copyFile(dbPath, file.getPath() + "/feas_v3_3.db");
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
