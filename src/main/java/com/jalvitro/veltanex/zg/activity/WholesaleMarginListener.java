package com.jalvitro.veltanex.zg.activity;

import android.view.View;
import android.widget.EditText;

/**
 * OnClickListener that computes the retail margin from the wholesale price
 * and the recommended retail price.
 *
 * Reads the wholesale price and the recommended retail price, validates both,
 * and computes the profit margin percentage as:
 *   (recommended - wholesale) / recommended * 100
 *
 * Validation errors are surfaced through GrossProfitMarginActivity's
 * toastUtils field.
 */
class WholesaleMarginListener implements View.OnClickListener {

    final GrossProfitMarginActivity activity;
    private final EditText wholesalePriceField;
    private final EditText retailPriceField;
    private final EditText marginField;

    WholesaleMarginListener(GrossProfitMarginActivity activity, EditText wholesalePriceField, EditText retailPriceField, EditText marginField) {
        this.activity = activity;
        this.wholesalePriceField = wholesalePriceField;
        this.retailPriceField = retailPriceField;
        this.marginField = marginField;
    }

    @Override
    public void onClick(View v) {
        String wholesalePrice = wholesalePriceField.getText().toString();
        String retailPrice = retailPriceField.getText().toString();

        // Only an empty string is rejected here. Spaces or text fall through to parsing.
        if (wholesalePrice.equals("")) {
            activity.toastUtils.show("统一批发价不能为空！！");
        } else if (!retailPrice.matches(".*[1-9].*")) {
            activity.toastUtils.show("建议零售价不能为零或空！！");
        } else {
            try {
                // Retail 10 and wholesale 8 give (10 − 8) / 10 × 100 = 20.00. The result is
                // negative when wholesale exceeds retail.
                double result = (Double.parseDouble(retailPrice) - Double.parseDouble(wholesalePrice))
                        / Double.parseDouble(retailPrice) * 100;
                // String.format uses the default locale, so the decimal separator can be a comma.
                marginField.setText(String.format("%.2f", result));
            } catch (NumberFormatException e) {
                // This message names the wholesale price even when it is the retail value that
                // fails to parse.
                activity.toastUtils.show("统一批发价格式不正确！！");
            }
        }
    }
}
