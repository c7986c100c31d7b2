/*
 * Hosts two independent margin calculators, commercial and retail. Each has three input fields
 * with compute, formula and clear buttons. onCreate passes each listener the fields it works on,
 * so the two groups never share inputs.
 */
package com.jalvitro.veltanex.zg.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.veltanex.platform.base.BaseFeasActivity;
import com.veltanex.zgfeas.R;
import com.jalvitro.veltanex.zg.util.ToastUtils;

/**
 * 毛利率计算页面：商业毛利率与零售毛利率
 */
public class GrossProfitMarginActivity extends BaseFeasActivity {
	ToastUtils toastUtils;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gross_profit_margin);
		goBack();
		((TextView) findViewById(R.id.txt_title)).setText(R.string.visit_margin_title);
		toastUtils = new ToastUtils(this);

		// 商业毛利率
		EditText taxPriceEdit = (EditText) findViewById(R.id.edit_tax_price);
		EditText wholesaleEdit = (EditText) findViewById(R.id.edit_wholesale);
		EditText marginEdit = (EditText) findViewById(R.id.edit_margin);
		// The compute and clear listeners of the first group get taxPriceEdit, wholesaleEdit and
		// marginEdit, in that order.
		findViewById(R.id.btn_compute).setOnClickListener(
				new TaxPriceMarginListener(this, taxPriceEdit, wholesaleEdit, marginEdit));
		findViewById(R.id.btn_formula).setOnClickListener(new GrossProfitFormulaListener(this));
		findViewById(R.id.btn_clear).setOnClickListener(
				new ClearMarginFieldsListener(this, taxPriceEdit, wholesaleEdit, marginEdit));

		// 零售毛利率
		EditText wholesaleEdit2 = (EditText) findViewById(R.id.edit_wholesale2);
		EditText retailEdit = (EditText) findViewById(R.id.edit_retail);
		EditText marginEdit2 = (EditText) findViewById(R.id.edit_margin2);
		// The second group works the same way on wholesaleEdit2, retailEdit and marginEdit2.
		findViewById(R.id.btn_compute2).setOnClickListener(
				new WholesaleMarginListener(this, wholesaleEdit2, retailEdit, marginEdit2));
		findViewById(R.id.btn_formula2).setOnClickListener(new FormulaDialogListener(this));
		findViewById(R.id.btn_clear2).setOnClickListener(
				new ResetMarginFieldsListener(this, wholesaleEdit2, retailEdit, marginEdit2));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes the page with the same slide-right animation as the other pages.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
