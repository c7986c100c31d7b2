/*
 * Positive button of MainGrid's quit dialog: runs QuitCleaner.cleanUp first, then finishes the
 * grid and hands it to AppExitManager to exit the app.
 */
package com.veltanex.zgfeas.ui;

import android.content.DialogInterface;

import com.jalvitro.veltanex.zg.helper.QuitCleaner;
import com.jalvitro.veltanex.zg.util.AppExitManager;

class LogoutConfirmListener implements DialogInterface.OnClickListener {
	final MainGrid grid;

	LogoutConfirmListener(MainGrid grid) {
		this.grid = grid;
	}

	public void onClick(DialogInterface dialog, int which) {

		QuitCleaner logout = new QuitCleaner();
		logout.cleanUp();

		grid.finish();
		AppExitManager.getInstance().exit(grid);
	}
}
