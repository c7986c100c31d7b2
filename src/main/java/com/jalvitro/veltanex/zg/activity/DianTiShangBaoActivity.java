/*
 * Lists the maintenance items of the current customer from CustomerService and lets the user open
 * spare-part replacement. Submitting sends the whole current customer as JSON, with the visit
 * serial, to the report URL. Other pages edit the same item list, so onResume refreshes the
 * adapter. The submit button is wired to DianTiShangBaoWaitListener, and the OK button of
 * showMessage is wired to DianTiShangBaoExitListener.
 */
package com.jalvitro.veltanex.zg.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.veltanex.platform.base.BaseFeasActivity;
import com.veltanex.platform.http.RequestParams;
import com.veltanex.zgfeas.R;
import com.veltanex.zgfeas.common.ApiUrls;
import com.jalvitro.veltanex.zg.activity.lingjian.LingJianListActivity;
import com.jalvitro.veltanex.zg.adapter.DianTiCollectionAdapter;
import com.jalvitro.veltanex.zg.helper.CustomerService;
import com.jalvitro.veltanex.zg.helper.UserStore;
import com.jalvitro.veltanex.zg.model.Customer;
import com.jalvitro.veltanex.zg.model.FeasManItem;
import com.jalvitro.veltanex.zg.model.User;

import java.util.ArrayList;

/**
 * 电梯维保上报页面：维保项列表、零部件更换及提交
 */
public class DianTiShangBaoActivity extends BaseFeasActivity {
	/** 登录用户，提供最短维保时间 */
	User waitInfo;
	private DianTiCollectionAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dianti_shangbao);
		goBack();
		((TextView) findViewById(R.id.txt_title)).setText(R.string.visit_report_title);
		waitInfo = UserStore.loadUser(this);

		// This relies on a current customer already being set; CustomerInfoActivity sets it before
		// its report button opens this page.
		Customer current = CustomerService.getInstance().getCurrent();
		// A null item list is replaced by an empty one stored on the customer itself, so the
		// adapter and the submitted JSON use the same list object.
		if (current.getManItemDtoList() == null) {
			current.setManItemDtoList(new ArrayList<FeasManItem>());
		}
		adapter = new DianTiCollectionAdapter(this, current.getManItemDtoList());
		// The adapter is given a back reference to this activity.
		adapter.activity = this;
		((ListView) findViewById(R.id.list_view)).setAdapter(adapter);

		findViewById(R.id.btn_submit).setOnClickListener(new DianTiShangBaoWaitListener(this));
	}

	/**
	 * 零部件更换列表（布局中 btn_lingjian 的 onClick）
	 */
	public void openLingjian(View v) {
		startActivity(new Intent(this, LingJianListActivity.class));
		overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 维保项在详情页修改后刷新
		adapter.notifyDataSetChanged();
	}

	/**
	 * 提交维保上报
	 */
	void submit() {
		startProgressDialog(getString(R.string.net_submit));
		RequestParams params = new RequestParams();
		// visit_sn links this report to the visit started in CustomerInfoActivity; it stays an
		// empty string if no visit has started.
		params.addQueryStringParameter("visit_sn", ApiUrls.visitSn);
		// fastjson serializes the whole current customer, including its maintenance item list.
		params.addQueryStringParameter("jsonObject", JSON.toJSONString(CustomerService.getInstance().getCurrent()));
		// The request tag is empty, and DianTiShangBaoHandler receives the response.
		doPostRequest(ApiUrls.reportUrl, params, new DianTiShangBaoHandler(this), "", getCurrentUserId(), false);
	}

	/**
	 * 提示框，确定后关闭本次拜访的页面
	 */
	void showMessage(String message) {
		new AlertDialog.Builder(this).setTitle(R.string.hint).setMessage(message)
				.setPositiveButton(R.string.dialog_ok, new DianTiShangBaoExitListener(this))
				.show();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes only this page, using the slide-right animation that mirrors the slide-left
		// used when it opened.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
