/*
 * OK button of the delete dialog: it removes the record at the captured index from the adapter's
 * list, which is the customer's list, and refreshes the ListView.
 */
package com.jalvitro.veltanex.zg.activity.lingjian;

import android.content.DialogInterface;

class RemoveItemClickListener implements DialogInterface.OnClickListener {
	final DeleteConfirmClickListener listener;
	private final int position;

	RemoveItemClickListener(DeleteConfirmClickListener listener, int position) {
		this.listener = listener;
		this.position = position;
	}

	public void onClick(DialogInterface dialog, int which) {
		// position is an int, so this removes by index rather than by value.
		listener.adapter.items.remove(position);
		listener.adapter.notifyDataSetChanged();
	}
}
