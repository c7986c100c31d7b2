/*
 * Shows a customer's details as name/value rows and is the hub of a visit. The customer is loaded
 * from the local table by the id passed in the intent, falling back to CustomerService's current
 * customer. It is then made current, and switching to a different customer resets the static
 * per-visit state and creates a new visit serial in ApiUrls. A source flag decides which action
 * buttons appear, and handleViewClick maps each button id to the page it opens. Last, it asks the
 * server for fresh customer data, which CustomerInfoHandler receives.
 */
package com.jalvitro.veltanex.zg.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.jalvitro.veltanex.android.CaptureActivity;
import com.jalvitro.veltanex.zg.helper.CustomerService;
import com.jalvitro.veltanex.zg.model.Customer;
import com.jalvitro.veltanex.zg.model.ManagerData;
import com.jalvitro.veltanex.zg.model.NameValue;
import com.jalvitro.veltanex.zg.util.StringUtils;
import com.veltanex.platform.base.BaseFeasActivity;
import com.veltanex.platform.http.RequestParams;
import com.veltanex.zgfeas.R;
import com.veltanex.zgfeas.common.ApiUrls;

import java.util.ArrayList;
import java.util.List;

/**
 * 客户信息页（拜访页）：显示客户资料，按来源提供拍照、上报、定位、初始化条码等操作
 */
public class CustomerInfoActivity extends BaseFeasActivity {

	// 本次拜访已上传的照片数
	static int uploadedPicCount = 0;

	// 正在拜访的客户id，0表示没有
	static long currentId = 0L;

	// 名称列宽度
	int nameWidth;

	// 维保负责人电话
	String inspectorPhone;

	private Customer customer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.customer_info);
		ManagerData.listActivity.add(this);

		// 从本地客户表读取客户
		Long customerId = (Long) getIntent().getSerializableExtra("customerId");
		if (customerId != null) {
			try {
				List<Customer> list = CustomerService.getInstance().getBySql(null,
						"select * from customer where id=" + customerId);
				if (list.size() > 0) {
					customer = list.get(0);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if (customer == null) {
			customer = CustomerService.getInstance().getCurrent();
		}
		if (customer == null) {
			// With no customer the page has nothing to show, so it reports this through a
			// dialog-style page and closes before the list and buttons are set up.
			showMessage(this, getString(R.string.customer_not_found));
			finish();
			return;
		}
		// Making it current lets pages opened from here, such as the maintenance report page, read
		// this customer through CustomerService.
		CustomerService.getInstance().setCurrent(customer);

		// 新的拜访
		if (currentId != customer.getId()) {
			uploadedPicCount = 0;
			currentId = customer.getId();
			ApiUrls.visitSn = customer.getId() + "_" + System.currentTimeMillis();
		}

		// The name column takes a third of the screen width; for example, 480 pixels gives 160.
		nameWidth = getResources().getDisplayMetrics().widthPixels / 3;
		inspectorPhone = customer.getInspectionPhone();
		ListView listView = (ListView) findViewById(R.id.list_view);
		listView.setAdapter(new CustomerInfoAdapter(this, this, getNameValues()));

		// 按来源显示按钮
		String isFrom = ManagerData.isFrom;
		// A source set in ManagerData takes priority; the intent extra is read only when that
		// value is empty.
		if (StringUtils.isEmpty(isFrom)) {
			isFrom = getIntent().getStringExtra("isFrom");
		}
		findViewById(R.id.btn_crash).setVisibility("crash".equals(isFrom) ? View.VISIBLE : View.GONE);
		findViewById(R.id.btn_report).setVisibility("report".equals(isFrom) ? View.VISIBLE : View.GONE);
		// Both the apply-location and map buttons match the literal "applay", so callers must pass
		// exactly that spelling.
		findViewById(R.id.btn_apply_location).setVisibility("applay".equals(isFrom) ? View.VISIBLE : View.GONE);
		findViewById(R.id.btn_map).setVisibility("applay".equals(isFrom) ? View.VISIBLE : View.GONE);
		findViewById(R.id.btn_init_barcode).setVisibility("initBarcode".equals(isFrom) ? View.VISIBLE : View.GONE);

		takePhoto();
		CustomerInfoClickListener clickListener = new CustomerInfoClickListener(this);
		int[] buttonIds = { R.id.btn_back, R.id.btn_crash, R.id.btn_report, R.id.btn_apply_location,
				R.id.btn_map, R.id.btn_init_barcode, R.id.btn_margin, R.id.btn_data_brank };
		for (int id : buttonIds) {
			findViewById(id).setOnClickListener(clickListener);
		}

		// 向服务器取最新的客户资料
		startProgressDialog(getString(R.string.progress_dialog_msg));
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("customerId", String.valueOf(customer.getId()));
		doPostRequest(ApiUrls.customerUrl, params, new CustomerInfoHandler(this), "getCustomer",
				getCurrentUserId(), false);
	}

	@Override
	protected void onDestroy() {
		ManagerData.listActivity.remove(this);
		super.onDestroy();
	}

	/**
	 * 客户资料行
	 */
	private List<NameValue> getNameValues() {
		// The rows come in a fixed order, and nameValue turns null values into empty strings, so
		// every row here carries a non-null value.
		List<NameValue> list = new ArrayList<NameValue>();
		String address = customer.getAddress();
		// When the address is empty, the place is shown in the address row instead.
		if (StringUtils.isEmpty(address)) {
			address = customer.getPlace();
		}
		list.add(nameValue("名称", customer.getName()));
		list.add(nameValue(getString(R.string.custmer_number), customer.getCode()));
		list.add(nameValue("地址", address));
		list.add(nameValue(getString(R.string.custmer_tel), customer.getPhone()));
		list.add(nameValue(getString(R.string.custmer_phonemoble), customer.getPhoneMoble()));
		list.add(nameValue(getString(R.string.inspector), customer.getInspectionName()));
		list.add(nameValue("使用单位", customer.getUseUnit()));
		list.add(nameValue("上次拜访时间", customer.getLastVisitTime()));
		return list;
	}

	private static NameValue nameValue(String name, String value) {
		return new NameValue(name, value == null ? "" : value);
	}

	/**
	 * 页面上的按钮
	 */
	static void handleViewClick(CustomerInfoActivity activity, int viewId) {
		// Back asks for confirmation and returns early, and unknown ids return without starting
		// anything. Every other case falls through to one startActivity call with the slide-left
		// animation.
		Intent intent = null;
		switch (viewId) {
		case R.id.btn_back:
			new AlertDialog.Builder(activity).setTitle(R.string.hint)
					.setMessage(R.string.customer_close_confirm)
					.setPositiveButton(R.string.dialog_ok, new CustomerInfoCloseClickListener(activity))
					.setNegativeButton(R.string.cancle, null).show();
			return;
		case R.id.btn_crash:
			intent = new Intent(activity, EmergencyReportingActivity.class);
			break;
		case R.id.btn_report:
			intent = new Intent(activity, DianTiShangBaoActivity.class);
			break;
		case R.id.btn_apply_location:
			intent = new Intent(activity, LocationOverlayActivity.class);
			break;
		case R.id.btn_map:
			intent = new Intent(activity, MyCustomerMapActivity.class);
			break;
		case R.id.btn_init_barcode:
			intent = new Intent(activity, CaptureActivity.class);
			// The scanner is told to skip the customer info page and is given this customer's id.
			intent.putExtra("skipCustomerInfo", true);
			intent.putExtra("customerId", activity.customer.getId());
			break;
		case R.id.btn_margin:
			intent = new Intent(activity, GrossProfitMarginActivity.class);
			break;
		case R.id.btn_data_brank:
			intent = new Intent(activity, DataBrankListAcitivity.class);
			break;
		default:
			return;
		}
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}

	/**
	 * 用对话框样式的页面显示消息
	 */
	static void showMessage(CustomerInfoActivity activity, String message) {
		// The message is shown by starting DialogActivity with a "message" extra, not by building
		// an AlertDialog.
		Intent intent = new Intent(activity, DialogActivity.class);
		intent.putExtra("message", message);
		activity.startActivity(intent);
	}
}
