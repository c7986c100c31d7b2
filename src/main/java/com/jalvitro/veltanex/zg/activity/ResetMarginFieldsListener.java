package com.jalvitro.veltanex.zg.activity;

import android.view.View;
import android.widget.EditText;

/**
 * Listener that clears every input and result field.
 */
class ResetMarginFieldsListener implements View.OnClickListener {

    final GrossProfitMarginActivity activity;
    private final EditText taxPriceField;
    private final EditText wholesalePriceField;
    private final EditText marginField;

    ResetMarginFieldsListener(GrossProfitMarginActivity activity,
                              EditText taxPriceField,
                              EditText wholesalePriceField,
                              EditText marginField) {
        this.activity = activity;
        this.taxPriceField = taxPriceField;
        this.wholesalePriceField = wholesalePriceField;
        this.marginField = marginField;
    }

    @Override
    public void onClick(View view) {
        taxPriceField.setText("");
        wholesalePriceField.setText("");
        marginField.setText("");
    }
}
