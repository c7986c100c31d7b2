/*
 * Submits a check-in for the customers currently visible near the user, using the location state
 * held on CheckInActivity. It first refuses with a message while no location fix is ready, and
 * again when no customer is visible. Otherwise it joins the visible customer ids into one
 * comma-separated value. It then posts those ids, both coordinate forms, the resolved address and
 * the current time to the check-in URL under the "checkIn" tag, with a progress dialog open.
 */
package com.jalvitro.veltanex.zg.activity;

import android.view.View;

import com.veltanex.platform.http.RequestParams;
import com.veltanex.zgfeas.R;
import com.veltanex.zgfeas.common.ApiUrls;
import com.jalvitro.veltanex.zg.helper.CustomerService;
import com.jalvitro.veltanex.zg.model.Customer;
import com.jalvitro.veltanex.zg.util.DateUtils;

import java.util.Date;
import java.util.List;

/**
 * 签到按钮：为附近的客户提交签到
 */
class CheckInClickListener implements View.OnClickListener {
	final CheckInActivity activity;

	CheckInClickListener(CheckInActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (!activity.locationReady) {
			activity.dialog.showMessage(activity.getResources().getString(R.string.check_in_locating));
			return;
		}
		List<Customer> visibles = CustomerService.getInstance().getVisible();
		if (visibles.size() == 0) {
			activity.dialog.showMessage(activity.getResources().getString(R.string.check_in_no_customer));
			return;
		}
		// 附近客户的id，逗号分隔
		StringBuilder customerIds = new StringBuilder();
		for (Customer customer : visibles) {
			// The comma goes only between ids: ids 101 and 102 give "101,102", and a single id
			// gives no comma.
			if (customerIds.length() > 0) {
				customerIds.append(",");
			}
			customerIds.append(customer.getId());
		}
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("customerIds", customerIds.toString());
		params.addQueryStringParameter("lat", activity.lat);
		params.addQueryStringParameter("lng", activity.lng);
		// The double coordinates are sent as text alongside the lat and lng strings; the tests
		// read latitude and longitude back from the stored check-in record.
		params.addQueryStringParameter("latitude", activity.latitude + "");
		params.addQueryStringParameter("longitude", activity.longitude + "");
		params.addQueryStringParameter("address", activity.addressText);
		params.addQueryStringParameter("checkInTime", DateUtils.formatDate(new Date()));

		activity.showProgressDialog(false, R.string.net_submit);
		activity.sendRequest(ApiUrls.checkInUrl, params, null, "checkIn", activity.getCurrentUserId(), false);
	}
}
