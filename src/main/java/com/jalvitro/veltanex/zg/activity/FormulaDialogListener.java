/*
 * Shows the gross margin formula in a dialog when its help button is tapped. For example, a retail
 * price of 20 and a wholesale price of 15 give 25%.
 */
package com.jalvitro.veltanex.zg.activity;

import android.app.AlertDialog;
import android.view.View;

import com.veltanex.zgfeas.R;

/**
 * Simple OnClickListener that shows the info dialog for formula explanation.
 */
class FormulaDialogListener implements View.OnClickListener {

    final GrossProfitMarginActivity activity;

    FormulaDialogListener(GrossProfitMarginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // OK has a null listener, so it only closes the dialog.
        new AlertDialog.Builder(activity)
                .setTitle("计算公式")
                .setMessage("零售毛利率＝（建议零售价－统一批发价）/ 建议零售价×100%")
                .setPositiveButton(R.string.dialog_ok, null)
                .show();
    }
}
