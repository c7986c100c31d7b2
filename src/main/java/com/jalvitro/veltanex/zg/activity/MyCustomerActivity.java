/*
 * Shows the logged-in user's customers in a searchable list. onCreate reads the customers for the
 * current user once and publishes that list to the CustomerService singleton. A copy of it backs
 * the adapter. The search box, clear button and item taps are wired to listeners that get this
 * activity. The intent extra "isFrom" picks the title: any value other than "initBarcode",
 * including a missing extra, gives btn_apply. The same value is passed on to the item click
 * listener.
 */
package com.jalvitro.veltanex.zg.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.veltanex.platform.base.BaseFeasActivity;
import com.veltanex.zgfeas.R;
import com.jalvitro.veltanex.zg.adapter.CustomerDetailAdapter;
import com.jalvitro.veltanex.zg.helper.CustomerService;
import com.jalvitro.veltanex.zg.model.Customer;
import com.jalvitro.veltanex.zg.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的客户列表（申请定位 / 初始化条码），可按编号、名称、法人搜索
 */
public class MyCustomerActivity extends BaseFeasActivity {
	EditText searchEdit;// 搜索框
	View clearButton;// 清除搜索按钮
	List<Customer> customers;// 当前用户的全部客户
	List<Customer> filteredCustomers;// 搜索结果，列表显示的数据
	BaseAdapter adapter;
	Customer selectedCustomer;// 点击选中的客户
	ToastUtils toastUtils;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.my_customer);
		super.onCreate(savedInstanceState);
		goBack();
		toastUtils = new ToastUtils(this);

		// 来源：applay 申请定位，initBarcode 初始化条码
		String isFrom = getIntent().getStringExtra("isFrom");
		((TextView) findViewById(R.id.txt_title)).setText("initBarcode".equals(isFrom)
				? R.string.main_chshhym : R.string.btn_apply);

		// getAllForUser never returns null, so an empty table gives an empty list. Storing the
		// list in CustomerService lets other screens reach the same full set.
		customers = CustomerService.getInstance().getAllForUser(getCurrentUserId());
		CustomerService.getInstance().setCustomers(customers);
		// A separate ArrayList, so adding to or removing from the displayed list leaves customers,
		// the full set, unchanged.
		filteredCustomers = new ArrayList<Customer>(customers);
		adapter = new CustomerDetailAdapter(this, filteredCustomers, R.layout.my_customer_item);

		searchEdit = (EditText) findViewById(R.id.edit_search);
		searchEdit.addTextChangedListener(new CustomerSearchWatcher(this));
		clearButton = findViewById(R.id.btn_clear);
		clearButton.setOnClickListener(new ClearSearchListener(this));

		ListView listView = (ListView) findViewById(R.id.list_view);
		listView.setAdapter(adapter);
		// isFrom may be null here when the extra was not sent.
		listView.setOnItemClickListener(new CustomerItemClickListener(this, isFrom));
	}
}
