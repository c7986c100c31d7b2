/*
 * Negative button of MainGrid's quit dialog; it only cancels the dialog, so the app stays open.
 */
package com.veltanex.zgfeas.ui;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
	final MainGrid grid;

	DismissDialogListener(MainGrid grid) {
		this.grid = grid;
	}
	public void onClick(DialogInterface dialog, int which) {

		dialog.cancel();
	}
}
