/*
 * Builds and sends the emergency report. It joins the labels of the checked incident boxes with
 * ";" in a fixed order and appends the free-text description. It stores that text and the handling
 * text on CustomerService's current record. It then posts the record as JSON, with ApiUrls.visitSn
 * as visit_sn, to the scanCrashLogsPath endpoint, and the reply goes to the activity's
 * resultHandler.
 */
package com.jalvitro.veltanex.zg.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.veltanex.platform.http.RequestParams;
import com.veltanex.zgfeas.R;
import com.veltanex.zgfeas.common.ApiUrls;
import com.jalvitro.veltanex.zg.helper.CustomerService;
import com.jalvitro.veltanex.zg.util.StringUtils;

class EmergencySubmitListener implements View.OnClickListener {
	final EmergencyReportingActivity activity;
	private final CheckBox checkBox1;
	private final CheckBox checkBox2;
	private final CheckBox checkBox3;
	private final CheckBox checkBox4;
	private final CheckBox checkBox5;
	private final CheckBox otherCheckBox;
	private final EditText descriptionEdit;
	private final EditText handleResultEdit;
	
	EmergencySubmitListener(EmergencyReportingActivity activity, CheckBox checkBox1, CheckBox checkBox2,
			CheckBox checkBox3, CheckBox checkBox4, CheckBox checkBox5, CheckBox otherCheckBox, EditText descriptionEdit, EditText handleResultEdit) {
		this.activity = activity;
		this.checkBox1 = checkBox1;
		this.checkBox2 = checkBox2;
		this.checkBox3 = checkBox3;
		this.checkBox4 = checkBox4;
		this.checkBox5 = checkBox5;
		this.otherCheckBox = otherCheckBox;
		this.descriptionEdit = descriptionEdit;
		this.handleResultEdit = handleResultEdit;
	}

	@Override
	public void onClick(View v) {
		// Each checked box adds its label, with ";" before every label after the first. For
		// example, boxes 1 and 3 checked give "冲顶;夹人".
		String desc = "";
		if(this.checkBox1.isChecked()){
			desc = "冲顶";
		}
		if(this.checkBox2.isChecked()){
			if(StringUtils.isEmpty(desc)){
				desc = "蹲底";
			}else{
				desc = desc + ";蹲底";
			}
		}
		if(this.checkBox3.isChecked()){
			if(StringUtils.isEmpty(desc)){
				desc = "夹人";
			}else{
				desc = desc + ";夹人";
			}
		}
		if(this.checkBox4.isChecked()){
			if(StringUtils.isEmpty(desc)){
				desc = "关人";
			}else{
				desc = desc + ";关人";
			}
		}
		if(this.checkBox5.isChecked()){
			if(StringUtils.isEmpty(desc)){
				desc = "不平层";
			}else{
				desc = desc + ";不平层";
			}
		}
		// The "other" box only requires a description to be filled in; it adds no label of its
		// own.
		if(this.otherCheckBox.isChecked()){
			if(StringUtils.isEmpty(this.descriptionEdit.getText().toString())){
				this.activity.publicDialog.showErrorDialog("您还没有填写事故描述！");
				return;
			}
		}
		
		// For example, boxes 2 and 5 plus the description "x" give "蹲底;不平层;x". No boxes plus the
		// description "x" give just "x".
		if(StringUtils.isEmpty(desc)){
			desc= this.descriptionEdit.getText().toString();
		}else{
			if(StringUtils.isNotEmpty(this.descriptionEdit.getText().toString())){
				desc = desc + ";" + this.descriptionEdit.getText().toString();
			}
			
		}
		// With no box checked and an empty description, nothing is stored or sent.
		if(StringUtils.isEmpty(desc)){
			this.activity.publicDialog.showErrorDialog("您还没有填写呢！");
			return;
		}
		CustomerService.getInstance().getCurrent().setCrashName(desc);
		CustomerService.getInstance().getCurrent().setHandleResult(handleResultEdit.getText().toString());
		// The progress dialog opens only after validation passes, so an early return never leaves
		// it showing.
		this.activity.startProgressDialog(this.activity.getResources()
				.getString(R.string.net_submit));

		RequestParams params = new RequestParams();
		params.addQueryStringParameter("visit_sn", ApiUrls.visitSn);
		params.addQueryStringParameter("jsonObject",JSON.toJSONString(CustomerService.getInstance().getCurrent()));

		this.activity.doPostRequest("https://maintenance.example/portal/api/"
				+ ApiUrls.scanCrashLogsPath, params, this.activity.resultHandler,
				"", this.activity.getCurrentUserId(), false);
	}
}
