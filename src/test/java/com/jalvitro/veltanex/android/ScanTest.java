/*
 * Robolectric tests of reaching a customer visit page from a barcode scan or an NFC tag, run
 * against the stub server from FeasTestBase. Each test signs in as zhangsan and then either opens
 * the scanner from the main menu grid or starts the NFC activity with a tag intent. It then checks
 * the confirm or not-found dialog. Confirming opens CustomerInfoActivity, whose rows are read back
 * as text through its list adapter. The seeded data resolves barcode 6901234567892 and the
 * seven-byte tag id used below to customer 101.
 */
package com.jalvitro.veltanex.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.jalvitro.veltanex.zg.activity.CustomerInfoActivity;
import com.jalvitro.veltanex.zg.activity.EmergencyReportingActivity;
import com.jalvitro.veltanex.zg.helper.CustomerService;
import com.veltanex.zgfeas.FeasTestBase;
import com.veltanex.zgfeas.R;
import com.veltanex.zgfeas.ui.MainGrid;

import org.junit.Test;

/** 扫条码 / 读NFC标签，进入客户拜访页。 */
public class ScanTest extends FeasTestBase {

	private static final String NAME_101 = "自贡市第一人民医院电梯1号";

	@Test
	public void crashScanOfSeededBarcodeOpensVisitPage() throws Exception {
		// Menu position 2 opens a scanner whose visit page shows the emergency button, as the
		// checks below confirm.
		CaptureActivity capture = openCapture(signIn("zhangsan"), 2);
		showCode(capture, "6901234567892");
		assertEquals(capture.getString(R.string.scan_confirm, NAME_101), waitDialogMessage(null));
		press(DialogInterface.BUTTON_POSITIVE);
		// Confirming finishes the scanner as it hands off to the visit page.
		assertTrue(capture.isFinishing());

		CustomerInfoActivity page = follow(capture, CustomerInfoActivity.class);
		String rows = rowTexts(page);
		// Phone values are rendered as tel: links, and rowTexts appends each link after the row
		// text.
		assertTrue(rows, rows.contains(NAME_101) && rows.contains("ZG0101") && rows.contains("tel:13908130101"));
		assertEquals(Long.valueOf(101), CustomerService.getInstance().getCurrent().getId());
		// The visit page also asks for fresh data; waitUntil polls until the stub server has
		// logged at least one customer/get request.
		waitUntil("取客户资料", () -> server.requests("/zigong/api/customer/get").size() > 0);

		// 应急上报来的拜访页提供应急上报
		assertEquals(View.VISIBLE, page.findViewById(R.id.btn_crash).getVisibility());
		assertEquals(View.GONE, page.findViewById(R.id.btn_report).getVisibility());
		click(page, R.id.btn_crash);
		// nextStarted returns the intent the page started, so only its target class is compared.
		assertEquals(EmergencyReportingActivity.class.getName(), nextStarted(page).getComponent().getClassName());
	}

	@Test
	public void unknownBarcodeShowsServerMessageAndRescans() throws Exception {
		CaptureActivity capture = openCapture(signIn("zhangsan"), 1);
		showCode(capture, "1234567890");
		// The not-found text is the message the stub server sends back.
		assertEquals("未找到该条码对应的客户", waitDialogMessage(null));
		press(DialogInterface.BUTTON_POSITIVE);

		// 重新扫描：下一帧又被解码
		showCode(capture, "6901234567892");
		assertEquals(capture.getString(R.string.scan_confirm, NAME_101), waitDialogMessage(null));
		assertFalse(capture.isFinishing());
	}

	@Test
	public void seededNfcTagOpensVisitPage() {
		signIn("zhangsan");
		// The tag id bytes are written as ints and narrowed in tagIntent, so values above 0x7F,
		// such as 0xA1, become negative bytes.
		CaptureNFCActivity nfc = open(CaptureNFCActivity.class, tagIntent(0x04, 0xA1, 0xB2, 0xC3, 0xD4, 0xE5, 0xF6));
		assertEquals(nfc.getString(R.string.scan_confirm, NAME_101), shadowOf(latestDialog()).getMessage().toString());
		press(DialogInterface.BUTTON_POSITIVE);
		CustomerInfoActivity page = follow(nfc, CustomerInfoActivity.class);
		assertTrue(rowTexts(page).contains(NAME_101));
	}

	@Test
	public void unknownNfcTagOffersRetry() {
		signIn("zhangsan");
		CaptureNFCActivity nfc = open(CaptureNFCActivity.class, tagIntent(0x01, 0x02, 0x03, 0x04));
		assertEquals(nfc.getString(R.string.nfc_not_found), shadowOf(latestDialog()).getMessage().toString());
		// The not-found dialog's positive button reads rescan; pressing it returns to the NFC hint
		// and keeps the activity open.
		assertEquals(nfc.getString(R.string.scan_rescan), latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		press(DialogInterface.BUTTON_POSITIVE);
		assertEquals(nfc.getString(R.string.nfc_hint), text(nfc, R.id.txt_hint));
		assertFalse(nfc.isFinishing());
	}

	/** 点主菜单第 position 项，进入扫码页 */
	private static CaptureActivity openCapture(MainGrid grid, int position) {
		GridView gridView = (GridView) grid.findViewById(R.id.maingrid);
		// performItemClick with a null view fires the grid's item listener for that position, with
		// the position also used as the id.
		gridView.performItemClick(null, position, position);
		return follow(grid, CaptureActivity.class);
	}

	private static Intent tagIntent(int... id) {
		byte[] bytes = new byte[id.length];
		for (int i = 0; i < id.length; i++) {
			bytes[i] = (byte) id[i];
		}
		// Only the ACTION_TAG_DISCOVERED action and the EXTRA_ID bytes are set on the intent.
		return new Intent(NfcAdapter.ACTION_TAG_DISCOVERED).putExtra(NfcAdapter.EXTRA_ID, bytes);
	}

	/** 拜访页各行的文字（电话行带上 tel 链接） */
	private static String rowTexts(CustomerInfoActivity page) {
		ListView list = (ListView) page.findViewById(R.id.list_view);
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Each row is built straight from the adapter with no recycled view, so rows that are
			// off screen are read too.
			View row = list.getAdapter().getView(i, null, list);
			CharSequence value = ((TextView) row.findViewById(R.id.right_text)).getText();
			sb.append(((TextView) row.findViewById(R.id.left_text)).getText()).append('=').append(value);
			// Only Spanned values can carry URLSpans; plain text adds nothing after the value.
			if (value instanceof Spanned) {
				for (URLSpan span : ((Spanned) value).getSpans(0, value.length(), URLSpan.class)) {
					sb.append(' ').append(span.getURL());
				}
			}
			sb.append('\n');
		}
		return sb.toString();
	}
}
