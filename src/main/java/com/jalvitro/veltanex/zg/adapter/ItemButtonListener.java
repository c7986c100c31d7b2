/*
 * Per-row button handler. withItem binds the row's FeasManItem and returns this listener; a click
 * stores the item on CustomerService's current object as the selected item, then calls the
 * adapter's openDetail.
 */
package com.jalvitro.veltanex.zg.adapter;

import android.view.View;

import com.jalvitro.veltanex.zg.helper.CustomerService;
import com.jalvitro.veltanex.zg.model.FeasManItem;

class ItemButtonListener implements View.OnClickListener {

    FeasManItem item;

    final DianTiCollectionAdapter adapter;
            
    ItemButtonListener(DianTiCollectionAdapter adapter) {
        this.adapter = adapter;
    }

    public View.OnClickListener withItem(FeasManItem item){
        this.item = item;
        return this;
    }

    @Override
    public void onClick(View view) {
        CustomerService.getInstance().getCurrent().setSelectManItem(item);
        adapter.openDetail(item);
    }

}
