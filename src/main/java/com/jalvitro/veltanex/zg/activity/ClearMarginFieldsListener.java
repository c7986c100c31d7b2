/*
 * Clears the tax-price, wholesale-price and margin boxes of the margin calculator when its clear
 * button is tapped.
 */
package com.jalvitro.veltanex.zg.activity;

import android.view.View;
import android.widget.EditText;

/**
 * Listener that blanks out the price inputs and the result.
 */
class ClearMarginFieldsListener implements View.OnClickListener {

    /**
     * Held only so the listener stays tied to its screen; onClick never reads it.
     */
    final GrossProfitMarginActivity activity;
    private final EditText taxPriceField;
    private final EditText wholesalePriceField;
    private final EditText marginField;

    ClearMarginFieldsListener(GrossProfitMarginActivity activity,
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
        // Each box is set to the empty string, so the calculator's "cannot be empty" checks fire
        // until a value is typed again.
        taxPriceField.setText("");
        wholesalePriceField.setText("");
        marginField.setText("");
    }
}
