package com.jalvitro.veltanex.zg.activity;

import android.view.View;

/**
 * Clear-text button for the customer search box.
 *
 * <p>Resets the EditText and hides the clear button again.</p>
 */
class ClearSearchListener implements View.OnClickListener {

    final MyCustomerActivity activity;

    ClearSearchListener(MyCustomerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 清空text 将清除键隐藏
        activity.searchEdit.setText("");
        // CustomerSearchWatcher shows this button again once the box holds non-empty text.
        activity.clearButton.setVisibility(View.GONE);
    }
}
