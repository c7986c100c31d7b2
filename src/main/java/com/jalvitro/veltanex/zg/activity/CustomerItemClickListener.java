package com.jalvitro.veltanex.zg.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.veltanex.zgfeas.R;
import com.jalvitro.veltanex.zg.helper.CustomerService;

/**
 * OnItemClickListener for the main customer ListView.
 * <ul>
 *   <li>Picks activity.filteredCustomers.get(index) and stores it in
 *       activity.selectedCustomer.</li>
 *   <li>Makes it the current customer in CustomerService.</li>
 *   <li>Starts CustomerInfoActivity with extras describing whether
 *       "my customer" is shown and where the detail screen was opened from.</li>
 * </ul>
 */
class CustomerItemClickListener implements AdapterView.OnItemClickListener {

    final MyCustomerActivity activity;
    private final String tab;

    CustomerItemClickListener(MyCustomerActivity activity, String tab) {
        this.activity = activity;
        this.tab = tab;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int index, long id) {
        // The index is a position in filteredCustomers, so the list adapter must be backed by that
        // list. Otherwise the wrong customer is picked or an IndexOutOfBoundsException is thrown.
        activity.selectedCustomer = activity.filteredCustomers.get(index);
        // 跳转到客户详情界面
        Intent intent = new Intent(activity, CustomerInfoActivity.class);
        // 设置当前客户
        CustomerService.getInstance().setCurrent(activity.selectedCustomer);
        // The current customer is set in CustomerService before the detail screen starts.
        intent.putExtra("customerId", activity.selectedCustomer.getId());
        intent.putExtra("mycustomer", true);
        // Passes the tab given to the constructor through unchanged.
        intent.putExtra("isFrom", tab);
        activity.startActivity(intent);
        // Must follow startActivity to apply the slide-in transition.
        activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }
}
