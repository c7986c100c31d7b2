/*
 * Asks for confirmation before deleting a part record. Clicking a row's delete button shows an
 * alert, and only its OK button removes the record at the captured position, through
 * RemoveItemClickListener. Cancel has no listener and just dismisses the dialog.
 */
package com.jalvitro.veltanex.zg.activity.lingjian;

import android.app.AlertDialog;
import android.view.View;

import com.veltanex.zgfeas.R;

class DeleteConfirmClickListener implements View.OnClickListener {
	final LingJianListAdapter adapter;
	private final int position;

	DeleteConfirmClickListener(LingJianListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	public void onClick(View v) {
		new AlertDialog.Builder(adapter.context)
				.setTitle("删除")
				.setIcon(android.R.drawable.ic_dialog_alert)
				.setMessage("确定要删除该条零件记录吗？")
				.setPositiveButton(R.string.dialog_ok,
						new RemoveItemClickListener(this, position))
				.setNegativeButton(R.string.cancle, null).show();
	}
}
