/*
 * Edits the maintenance item selected on the current customer. Each abnormal type gets a checkbox.
 * Changes are recorded in the type's isNewChecked through the bound listener, and the description
 * sits in an edit field. save copies only the recorded changes into isChecked, sets isUnusual when
 * any type stays checked, and stores the description. The back key closes the page without saving.
 */
package com.jalvitro.veltanex.zg.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veltanex.platform.base.BaseFeasActivity;
import com.veltanex.zgfeas.R;
import com.jalvitro.veltanex.zg.helper.CustomerService;
import com.jalvitro.veltanex.zg.model.FeasManItem;
import com.jalvitro.veltanex.zg.model.FeasUnusualTypeDto;

/**
 * 维保项详情页面：异常反馈、异常说明及照片
 */
public class DianTiWeiBaoItemActivity extends BaseFeasActivity {
	/** 当前维保项 */
	FeasManItem item;
	private EditText exceptionEdit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dianti_weibao_item);
		goBack();
		((TextView) findViewById(R.id.txt_title)).setText(getIntent().getStringExtra("title"));
		// item is the shared object held by CustomerService, so save changes it in place.
		item = CustomerService.getInstance().getCurrent().getSelectManItem();

		// 每种异常类型一个复选框
		LinearLayout typeLayout = (LinearLayout) findViewById(R.id.layout_unusual_type);
		if (item.getUnusualTypeList() != null) {
			for (FeasUnusualTypeDto type : item.getUnusualTypeList()) {
				// Clearing isNewChecked on open means save applies only changes made during this
				// visit to the page.
				type.setIsNewChecked(null);
				CheckBox checkBox = new CheckBox(this);
				checkBox.setText(type.getName());
				// A null isChecked counts as unchecked.
				checkBox.setChecked(Boolean.TRUE.equals(type.getIsChecked()));
				checkBox.setOnCheckedChangeListener(new UnusualTypeCheckedListener(this).bind(type));
				typeLayout.addView(checkBox);
			}
		}

		exceptionEdit = (EditText) findViewById(R.id.edit_exception);
		exceptionEdit.setText(item.getExceptionDes());

		findViewById(R.id.btn_save).setOnClickListener(new DianTiWeiBaoItemClickListener(this));
		findViewById(R.id.btn_photo).setOnClickListener(new DianTiWeiBaoItemOpenListener(this));
	}

	/**
	 * 保存勾选的异常类型和异常说明
	 */
	void save() {
		boolean unusual = false;
		if (item.getUnusualTypeList() != null) {
			for (FeasUnusualTypeDto type : item.getUnusualTypeList()) {
				// A null isNewChecked means the box was not touched, so the old state is kept.
				if (type.getIsNewChecked() != null) {
					type.setIsChecked(type.getIsNewChecked());
				}
				// For example, with type A checked and B unchecked, unchecking A gives isChecked
				// false for both and isUnusual false.
				if (Boolean.TRUE.equals(type.getIsChecked())) {
					unusual = true;
				}
			}
		}
		item.setIsUnusual(unusual);
		item.setExceptionDes(exceptionEdit.getText().toString());
		finish();
		overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes without calling save, so isChecked, isUnusual and the description stay
		// unchanged.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
