/*
 * Identifies a customer from an NFC tag's ID. The launching intent is read in onCreate. While the
 * page is resumed, foreground dispatch with a single-top PendingIntent sends later tags to
 * onNewIntent on this same instance. readTag turns the ID bytes into a hex string and finds the
 * customer whose nfcUid matches it in the local table. Without a logged-in user it offers login
 * instead of looking anything up. A match gets a confirm dialog and no match gets a retry/cancel
 * dialog. openCustomer starts the visit, retryScan only restores the hint, and cancelScan closes
 * the page.
 */
package com.jalvitro.veltanex.android;

import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.Bundle;
import android.widget.TextView;

import com.jalvitro.veltanex.zg.activity.CustomerInfoActivity;
import com.jalvitro.veltanex.zg.helper.CustomerService;
import com.jalvitro.veltanex.zg.model.Customer;
import com.jalvitro.veltanex.zg.model.ManagerData;
import com.jalvitro.veltanex.zg.util.StringUtils;
import com.veltanex.platform.base.BaseFeasActivity;
import com.veltanex.zgfeas.R;

import java.util.List;

/**
 * CaptureNFCActivity - NFC标签扫描页
 *
 * 功能说明:
 *   由系统的NFC标签Intent启动，读取标签ID（大写十六进制、无分隔符），
 *   在本地客户表按nfcUid找到客户，确认后进入客户信息页。
 *   页面在前台时新的标签经onNewIntent送达。
 */
public class CaptureNFCActivity extends BaseFeasActivity {

    /**
     * Null on devices without NFC; onResume and onPause check for null before every use.
     */
    private NfcAdapter nfcAdapter;

    private PendingIntent nfcIntent;

    private TextView hintText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.capture_nfc);
        hintText = (TextView) findViewById(R.id.txt_hint);

        nfcAdapter = NfcAdapter.getDefaultAdapter(this);
        // SINGLE_TOP makes dispatched tags reach onNewIntent of this instance instead of starting
        // a new one.
        Intent intent = new Intent(this, CaptureNFCActivity.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // The PendingIntent is mutable so the system can add the tag extras to it when it fires.
        nfcIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_MUTABLE);

        // The launching intent may not carry a tag; readTag then returns without doing anything.
        readTag(getIntent());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 页面在前台时由本页接收标签
        if (nfcAdapter != null) {
            // Passing null filters and tech lists sends every discovered tag to this page while it
            // is in front.
            nfcAdapter.enableForegroundDispatch(this, nfcIntent, null, null);
        }
    }

    @Override
    protected void onPause() {
        if (nfcAdapter != null) {
            // Foreground dispatch may only be active while resumed, so it is turned off before the
            // pause completes.
            nfcAdapter.disableForegroundDispatch(this);
        }
        super.onPause();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Makes getIntent return the newest tag intent rather than the one that started the page.
        setIntent(intent);
        readTag(intent);
    }

    /**
     * 读取标签ID并查找客户
     */
    private void readTag(Intent intent) {
        // Takes EXTRA_ID first and falls back to the Tag object's own ID; an intent with neither
        // is ignored.
        byte[] id = intent.getByteArrayExtra(NfcAdapter.EXTRA_ID);
        if (id == null) {
            Tag tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
            if (tag != null) {
                id = tag.getId();
            }
        }
        if (id == null) {
            return;
        }

        // 未登录：先登录
        if (getCurrentUser() == null) {
            new AlertDialog.Builder(this)
                    .setTitle(R.string.hint)
                    .setMessage(R.string.nfc_need_login)
                    .setCancelable(false)
                    .setPositiveButton(R.string.nfc_login, new LoginRedirectListener(this))
                    .setNegativeButton(R.string.cancle, new FinishNfcCancelListener(this))
                    .show();
            return;
        }

        // The empty separator joins the byte values with nothing between them. The same string is
        // shown in the hint and used as the nfcUid lookup key.
        String uid = StringUtils.toHexString(id, "");
        hintText.setText(getString(R.string.nfc_read, uid));
        Customer customer = null;
        try {
            // Only the first matching row is used; a query exception leaves customer null, which
            // shows the not-found dialog.
            List<Customer> list = CustomerService.getInstance().getBySql(null,
                    "select * from customer where nfcUid='" + uid + "'");
            if (list.size() > 0) {
                customer = list.get(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (customer != null) {
            new AlertDialog.Builder(this)
                    .setTitle(R.string.hint)
                    .setMessage(getString(R.string.scan_confirm, customer.getName()))
                    .setCancelable(false)
                    .setPositiveButton(R.string.dialog_ok, new ConfirmCustomerListener(this, customer))
                    .setNegativeButton(R.string.cancle, new FinishNfcListener(this))
                    .show();
        } else {
            new AlertDialog.Builder(this)
                    .setTitle(R.string.hint)
                    .setMessage(R.string.nfc_not_found)
                    .setCancelable(false)
                    .setPositiveButton(R.string.scan_rescan, new NfcRetryListener(this))
                    .setNegativeButton(R.string.cancle, new NfcCancelListener(this))
                    .show();
        }
    }

    /**
     * 开始拜访该客户：进入客户信息页
     */
    void openCustomer(Customer customer) {
        CustomerService.getInstance().setCurrent(customer);
        // Records the visit start time in the shared ManagerData before the customer page opens.
        ManagerData.startTime = System.currentTimeMillis();
        Intent intent = new Intent(this, CustomerInfoActivity.class);
        intent.putExtra("customerId", customer.getId());
        startActivity(intent);
        // Finishing after the start means the back key on the customer page does not return to
        // this scan page.
        finish();
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    /**
     * 重新扫描：等待下一个标签
     */
    void retryScan() {
        // Only restores the hint text; foreground dispatch stays on, so the next tag arrives
        // through onNewIntent.
        hintText.setText(R.string.nfc_hint);
    }

    /**
     * 取消扫描：关闭本页
     */
    void cancelScan() {
        finish();
    }
}
