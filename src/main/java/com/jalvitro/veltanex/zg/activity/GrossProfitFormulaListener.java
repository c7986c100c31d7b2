/*
 * Shows a dialog with the fixed gross margin formula for GrossProfitMarginActivity. For example, a
 * wholesale price of 100 and an adjusted price of 80 give (100−80)/100×100% = 20%.
 */
package com.jalvitro.veltanex.zg.activity;

import android.app.AlertDialog;
import android.view.View;

import com.veltanex.zgfeas.R;

class GrossProfitFormulaListener implements View.OnClickListener {
	final GrossProfitMarginActivity activity;
	
	GrossProfitFormulaListener(GrossProfitMarginActivity grossProfitMarginActivity) {
		activity = grossProfitMarginActivity;
	}

	@Override
	public void onClick(View v) {
		new AlertDialog.Builder(activity).setTitle("计算公式")
						.setMessage("商业毛利率＝（统一批发价－含税调价）/ 统一批发价×100%")
						.setPositiveButton(R.string.dialog_ok, null).show();
	}
}
