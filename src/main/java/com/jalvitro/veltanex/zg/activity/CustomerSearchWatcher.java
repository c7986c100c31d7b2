/*
 * Filters the customer list as the search box changes. After each edit it rebuilds
 * activity.filteredCustomers from activity.customers: a non-empty query keeps customers whose
 * code, name or legal person contains it, and an empty query restores clones of every customer. It
 * then tells the list adapter to redraw.
 */
package com.jalvitro.veltanex.zg.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.jalvitro.veltanex.zg.model.Customer;
import com.jalvitro.veltanex.zg.util.StringUtils;

import java.util.ArrayList;

/**
 * TextWatcher for the customer search box.
 * <ul>
 *   <li>afterTextChanged() filters activity.filteredCustomers against
 *       activity.customers by matching code, name, or legal-person
 *       and shows the clear button.</li>
 *   <li>If the box is empty, the complete customer list is copied
 *       back into activity.filteredCustomers.</li>
 * </ul>
 */
class CustomerSearchWatcher implements TextWatcher {

    final MyCustomerActivity activity;

    CustomerSearchWatcher(MyCustomerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start,
                                  int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {
    }

    /**
     * The Editable argument is not used; the text is read again from searchEdit.
     */
    @Override
    public void afterTextChanged(Editable s) {
        String input = activity.searchEdit.getText().toString();//获取输入框内输入的文本
        // The existing list is emptied in place, so any reference to it sees the new contents; a
        // fresh list is made only when none exists.
        if (activity.filteredCustomers!=null) {
            activity.filteredCustomers.clear();
        }else {
            activity.filteredCustomers=new ArrayList<Customer>();
        }
        // 匹配搜索条件
        if (input.length() > 0) {
            // The clear button is shown here, but an empty query does not hide it.
            activity.clearButton.setVisibility(View.VISIBLE);
            if (activity.customers != null) {
                // Matching is a case-sensitive substring test, and the else-if chain adds a
                // customer at most once. Example: query "12" matches code "A1203" before name or
                // legal person are checked.
                for(Customer c : activity.customers) {
                    // 增强搜索功能，客户编码、客户名称、法人代表智能匹配
                    if (c.getCode().indexOf(input) >= 0) {
                        activity.filteredCustomers.add(c);
                    }else if(c.getName().indexOf(input) >= 0) {
                        activity.filteredCustomers.add(c);
                    }else if(!StringUtils.isEmpty(c.getLegalPerson())&& c.getLegalPerson().indexOf(input) >= 0) {
                        activity.filteredCustomers.add(c);
                    }
                }
            }
        } else {
            if (activity.customers != null) {
                for (int i = 0; i < activity.customers.size(); i++) {
                    // With no query the list holds clones, but filtered results hold the original
                    // objects.
                    Customer c = activity.customers.get(i).clone();
                    activity.filteredCustomers.add(c);
                }
            }
        }
        // The adapter may not exist yet on the first edit, so the redraw is skipped then.
        if (activity.adapter!=null) {
            activity.adapter.notifyDataSetChanged();
        }
    }
}
