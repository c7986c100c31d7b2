/*
 * Builds one-button alert dialogs: a plain hint, the same hint with an alert icon, and one whose
 * OK button finishes a given Activity through FinishActivityListener. Each method returns without
 * showing anything when the Activity in use is already finishing, since showing a dialog on a
 * finishing Activity can fail.
 */
package com.veltanex.zgfeas.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.veltanex.zgfeas.R;

/**
 * 公共提示框
 */
public class PublicDialog {

	private final Context context;

	public PublicDialog(Context context) {
		this.context = context;
	}

	/**
	 * 普通提示
	 */
	public void showMessage(String message) {
		if (isFinishing()) {
			return;
		}
		new AlertDialog.Builder(context)
		.setTitle(R.string.hint)
		.setMessage(message)
		.setPositiveButton(R.string.dialog_ok, null).show();
	}

	/**
	 * 错误提示
	 */
	public void showErrorDialog(String message) {
		if (isFinishing()) {
			return;
		}
		new AlertDialog.Builder(context)
		.setIcon(android.R.drawable.ic_dialog_alert)
		.setTitle(R.string.hint)
		.setMessage(message)
		.setPositiveButton(R.string.dialog_ok, null).show();
	}

	/**
	 * 提示后关闭页面
	 */
	public void showAlert(Activity activity, String message) {
		// Checks the activity that is passed in, not the stored context, because that activity is
		// the one the dialog attaches to and then finishes.
		if (activity.isFinishing()) {
			return;
		}
		new AlertDialog.Builder(activity)
		.setTitle(R.string.hint)
		.setMessage(message)
		.setPositiveButton(R.string.dialog_ok, new FinishActivityListener(activity)).show();
	}

	private boolean isFinishing() {
		// A context that is not an Activity never counts as finishing.
		return context instanceof Activity && ((Activity) context).isFinishing();
	}
}

/**
 * 确定后关闭页面
 */
class FinishActivityListener implements DialogInterface.OnClickListener {
	final Activity activity;

	FinishActivityListener(Activity activity) {
		this.activity = activity;
	}

	/**
	 * The button that was pressed is ignored; any click finishes the activity.
	 */
	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}
}
