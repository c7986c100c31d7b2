package com.jalvitro.veltanex.zg.activity;

import android.view.View;
import android.widget.EditText;

/**
 * OnClickListener that computes the margin from the tax-inclusive adjusted
 * price and the wholesale price.
 *
 * Reads the tax price and the wholesale price, validates both, and
 * computes the profit margin percentage as:
 *   (wholesale - tax) / wholesale * 100
 *
 * Validation errors are surfaced through GrossProfitMarginActivity's
 * toastUtils field.
 */
class TaxPriceMarginListener implements View.OnClickListener {

    final GrossProfitMarginActivity activity;
    private final EditText taxPriceField;
    private final EditText wholesalePriceField;
    private final EditText marginField;

    TaxPriceMarginListener(GrossProfitMarginActivity activity, EditText taxPriceField, EditText wholesalePriceField, EditText marginField) {
        this.activity = activity;
        this.taxPriceField = taxPriceField;
        this.wholesalePriceField = wholesalePriceField;
        this.marginField = marginField;
    }

    @Override
    public void onClick(View v) {
        String taxPrice = taxPriceField.getText().toString();
        String wholesalePrice = wholesalePriceField.getText().toString();

        // Only an empty string is rejected here. Spaces or text fall through to parsing.
        if (taxPrice.equals("")) {
            activity.toastUtils.show("含税调价不能为空！！");
        } else if (!wholesalePrice.matches(".*[1-9].*")) {
            activity.toastUtils.show("统一批发价不能为零或空！！");
        } else {
            try {
                // Wholesale 100 and tax 80 give (100 − 80) / 100 × 100 = 20.00. The result is
                // negative when tax exceeds wholesale.
                double result = (Double.parseDouble(wholesalePrice) - Double.parseDouble(taxPrice))
                        / Double.parseDouble(wholesalePrice) * 100;
                marginField.setText(String.format("%.2f", result));
            } catch (NumberFormatException e) {
                // This message names the tax price even when it is the wholesale value that fails
                // to parse.
                activity.toastUtils.show("含税调价格式不正确！！");
            }
        }
    }
}
