/*
 * Clears the wholesale-price, retail-price and margin boxes of the retail margin calculator when
 * its reset button is tapped.
 */
package com.jalvitro.veltanex.zg.activity;

import android.view.View;
import android.widget.EditText;

/**
 * Listener that clears every input and result field.
 */
class ResetMarginFieldsListener implements View.OnClickListener {

    /**
     * Held only so the listener stays tied to its screen; onClick never reads it.
     */
    final GrossProfitMarginActivity activity;
    private final EditText wholesalePriceField;
    private final EditText retailPriceField;
    private final EditText marginField;

    ResetMarginFieldsListener(GrossProfitMarginActivity activity,
                              EditText wholesalePriceField,
                              EditText retailPriceField,
                              EditText marginField) {
        this.activity = activity;
        this.wholesalePriceField = wholesalePriceField;
        this.retailPriceField = retailPriceField;
        this.marginField = marginField;
    }

    @Override
    public void onClick(View view) {
        // The empty text makes the calculator's "cannot be empty" checks fire until new prices are
        // entered.
        wholesalePriceField.setText("");
        retailPriceField.setText("");
        marginField.setText("");
    }
}
