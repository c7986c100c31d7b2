/*
 * Covers the gross-margin calculator and the data bank, both opened from a customer visit. Each
 * calculator half checks its two prices for empty, zero or unreadable input and shows a toast, or
 * else computes a percentage with two decimals. Its formula is shown in a dialog, and a clear
 * button empties its fields.
 */
package com.veltanex.zgfeas;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.jalvitro.veltanex.zg.activity.CustomerInfoActivity;
import com.jalvitro.veltanex.zg.activity.DataBrankListAcitivity;
import com.jalvitro.veltanex.zg.activity.GrossProfitMarginActivity;
import com.jalvitro.veltanex.zg.activity.WebViewActivity;
import com.veltanex.zgfeas.common.ApiUrls;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** 拜访页的毛利率计算与资料库。 */
public class MarginDataBankTest extends FeasTestBase {

	@Test
	public void bothMarginsAreComputedWithFormulaAndClear() {
		GrossProfitMarginActivity margin = openMargin();
		// Commercial margin is (wholesale − tax price) / wholesale × 100, so (10 − 8) / 10 × 100
		// gives "20.00".
		type(margin, R.id.edit_tax_price, "8");
		type(margin, R.id.edit_wholesale, "10");
		click(margin, R.id.btn_compute);
		assertEquals("20.00", text(margin, R.id.edit_margin));
		click(margin, R.id.btn_formula);
		assertEquals("商业毛利率＝（统一批发价－含税调价）/ 统一批发价×100%", shadowOf(latestDialog()).getMessage().toString());
		click(margin, R.id.btn_clear);
		// Clear empties both the result and the wholesale price; concatenating the two checks them
		// together.
		assertEquals("", text(margin, R.id.edit_margin) + text(margin, R.id.edit_wholesale));

		type(margin, R.id.edit_wholesale2, "10");
		// Retail margin is (retail − wholesale) / retail × 100, so (15 − 10) / 15 × 100 = 33.333…
		// shown as "33.33".
		type(margin, R.id.edit_retail, "15");
		click(margin, R.id.btn_compute2);
		assertEquals("33.33", text(margin, R.id.edit_margin2));
		click(margin, R.id.btn_formula2);
		assertEquals("零售毛利率＝（建议零售价－统一批发价）/ 建议零售价×100%", shadowOf(latestDialog()).getMessage().toString());
		click(margin, R.id.btn_clear2);
		assertEquals("", text(margin, R.id.edit_margin2) + text(margin, R.id.edit_retail));
	}

	@Test
	public void emptyZeroOrUnreadablePriceShowsMessage() {
		GrossProfitMarginActivity margin = openMargin();
		// Only the wholesale price is filled, so the empty tax price is reported first.
		type(margin, R.id.edit_wholesale, "10");
		click(margin, R.id.btn_compute);
		assertEquals("含税调价不能为空！！", ShadowToast.getTextOfLatestToast());
		type(margin, R.id.edit_tax_price, "8");
		// The divisor is the wholesale price, and zero is refused before any division.
		type(margin, R.id.edit_wholesale, "0");
		click(margin, R.id.btn_compute);
		assertEquals("统一批发价不能为零或空！！", ShadowToast.getTextOfLatestToast());
		// "." cannot be read as a number.
		type(margin, R.id.edit_tax_price, ".");
		type(margin, R.id.edit_wholesale, "10");
		click(margin, R.id.btn_compute);
		assertEquals("含税调价格式不正确！！", ShadowToast.getTextOfLatestToast());

		// The second half is checked on its own: its wholesale field is still empty.
		click(margin, R.id.btn_compute2);
		assertEquals("统一批发价不能为空！！", ShadowToast.getTextOfLatestToast());
		type(margin, R.id.edit_wholesale2, "10");
		type(margin, R.id.edit_retail, "0");
		click(margin, R.id.btn_compute2);
		assertEquals("建议零售价不能为零或空！！", ShadowToast.getTextOfLatestToast());
		type(margin, R.id.edit_wholesale2, "-");
		type(margin, R.id.edit_retail, "15");
		click(margin, R.id.btn_compute2);
		assertEquals("统一批发价格式不正确！！", ShadowToast.getTextOfLatestToast());
		// No refused input writes a result, so both result fields stay empty.
		assertEquals("", text(margin, R.id.edit_margin) + text(margin, R.id.edit_margin2));
	}

	@Test
	public void dataBankTapOpensDetailPage() {
		CustomerInfoActivity visit = openVisit("report");
		click(visit, R.id.btn_data_brank);
		DataBrankListAcitivity bank = follow(visit, DataBrankListAcitivity.class);
		ListView list = (ListView) bank.findViewById(R.id.list_view);
		// The data bank lists the same three synced contents as the notices.
		assertEquals(3, list.getAdapter().getCount());
		assertEquals("关于做好汛期电梯安全检查的通知", ((android.widget.TextView) list.getAdapter()
				.getView(0, null, list).findViewById(R.id.txt_left)).getText().toString());
		list.performItemClick(null, 0, 0);
		Intent detail = nextStarted(bank);
		assertEquals(WebViewActivity.class.getName(), detail.getComponent().getClassName());
		// The id is appended to the detail URL as the string "1", and the title travels as an
		// extra.
		assertEquals(ApiUrls.feasContentDetailUrl + "1", detail.getStringExtra("urlStr"));
		assertEquals("关于做好汛期电梯安全检查的通知", detail.getStringExtra("title"));
	}

	private GrossProfitMarginActivity openMargin() {
		CustomerInfoActivity visit = openVisit("report");
		click(visit, R.id.btn_margin);
		return follow(visit, GrossProfitMarginActivity.class);
	}
}
