/*
 * Home screen shown after login. It loads the stored User, may start an update check, builds a
 * grid of menu entries whose set depends on the user's isApplyLocation and isInitBarcode flags,
 * and starts an offline upload. MainGridItemClickListener maps each tapped position back to an
 * open* method, so the entry order built here must match its switch tables position by position.
 * The scan openers also set the static ManagerData.isFrom, which onRestart clears. Back asks for
 * confirmation before quitting.
 */
package com.veltanex.zgfeas.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.veltanex.platform.base.BaseFeasActivity;
import com.veltanex.platform.offline.OffLineSubmitService;
import com.veltanex.zgfeas.R;
import com.veltanex.zgfeas.common.ApiUrls;
import com.jalvitro.veltanex.android.CaptureActivity;
import com.jalvitro.veltanex.zg.activity.AboutActivity;
import com.jalvitro.veltanex.zg.activity.ChangePwdActivity;
import com.jalvitro.veltanex.zg.activity.CheckInActivity;
import com.jalvitro.veltanex.zg.activity.MyCustomerActivity;
import com.jalvitro.veltanex.zg.activity.NoticeActivity;
import com.jalvitro.veltanex.zg.activity.WebViewActivity;
import com.jalvitro.veltanex.zg.helper.UpdateManager;
import com.jalvitro.veltanex.zg.helper.UserStore;
import com.jalvitro.veltanex.zg.model.ManagerData;
import com.jalvitro.veltanex.zg.model.User;
import com.jalvitro.veltanex.zg.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class MainGrid extends BaseFeasActivity {

    /**
     * Assigned in onCreate before initMenuItems, which sets its adapter.
     */
    private GridView gridView;
    /**
     * Package-private so MainGridItemClickListener can read the same flags that chose the menu
     * layout; loaded in onCreate.
     */
    User user;
    private UpdateManager updateManager;
    /**
     * Created with the instance, so it already exists when onCreate calls initMenuItems.
     */
    private AdapterView.OnItemClickListener itemClickListener = new MainGridItemClickListener(this);


    /**
     * Picks one of four layouts from two Boolean flags, where null counts as false. No flag gives
     * 8 entries. Location only gives 9, with apply at position 4. Barcode only gives 9, with init
     * barcode at 4. Both give 10, with apply at 4 and init barcode at 5. titles and imgs must keep
     * equal length and matching order, because the loop indexes both by imgs.length.
     */
    private void initMenuItems() {
        int[] titles;
        int[] imgs;
        if ((user.getIsApplyLocation() != null && user.getIsApplyLocation()) || (user.getIsInitBarcode() != null && user.getIsInitBarcode())) {

            // Example: isApplyLocation true and isInitBarcode null selects this 9-entry list.
            if (user.getIsApplyLocation() != null && user.getIsApplyLocation()&& (user.getIsInitBarcode() == null || !user.getIsInitBarcode())) {

                titles = new int[] { R.string.main_qd, R.string.main_sm, R.string.main_yjsb, R.string.main_jb, R.string.btn_apply, R.string.main_gg, R.string.main_xgmm, R.string.main_help, R.string.main_about };
                imgs = new int[] { R.drawable.main_qd, R.drawable.main_sm, R.drawable.main_yjsb, R.drawable.main_jb, R.drawable.main_location, R.drawable.main_gg, R.drawable.main_xgmm, R.drawable.main_help, R.drawable.main_about };
            } else if ((user.getIsApplyLocation() == null || !user.getIsApplyLocation()) && (user.getIsInitBarcode() != null && user.getIsInitBarcode())) {

                titles = new int[] { R.string.main_qd, R.string.main_sm, R.string.main_yjsb, R.string.main_jb, R.string.main_chshhym, R.string.main_gg, R.string.main_xgmm, R.string.main_help, R.string.main_about };
                imgs = new int[] { R.drawable.main_qd, R.drawable.main_sm, R.drawable.main_yjsb, R.drawable.main_jb, R.drawable.main_chshhym, R.drawable.main_gg, R.drawable.main_xgmm, R.drawable.main_help, R.drawable.main_about };
            } else {

                // Reached only when both flags are true, since the outer test guarantees at least
                // one of them.
                titles = new int[] { R.string.main_qd, R.string.main_sm, R.string.main_yjsb, R.string.main_jb, R.string.btn_apply, R.string.main_chshhym, R.string.main_gg, R.string.main_xgmm, R.string.main_help, R.string.main_about };
                imgs = new int[] { R.drawable.main_qd, R.drawable.main_sm, R.drawable.main_yjsb, R.drawable.main_jb, R.drawable.main_location, R.drawable.main_chshhym, R.drawable.main_gg, R.drawable.main_xgmm, R.drawable.main_help, R.drawable.main_about };
            }
        } else {
            titles = new int[] { R.string.main_qd, R.string.main_sm, R.string.main_yjsb, R.string.main_jb, R.string.main_gg, R.string.main_xgmm, R.string.main_help, R.string.main_about };
            imgs = new int[] { R.drawable.main_qd, R.drawable.main_sm, R.drawable.main_yjsb, R.drawable.main_jb, R.drawable.main_gg, R.drawable.main_xgmm, R.drawable.main_help, R.drawable.main_about };
        }

        // Each map holds a drawable id under item_img and the resolved title under item_text;
        // SimpleAdapter binds these keys to R.id.item_img and R.id.item_text.
        ArrayList<HashMap<String, Object>> lstImageItem = new ArrayList<HashMap<String, Object>>();
        for (int i = 0; i < imgs.length; i++) {
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("item_img", imgs[i]);
            map.put("item_text", getResources().getString(titles[i]));
            lstImageItem.add(map);
        }
        SimpleAdapter saImageItems = new SimpleAdapter(this, lstImageItem, R.layout.main_grid_item, new String[] { "item_img", "item_text" }, new int[] { R.id.item_img, R.id.item_text });
        gridView.setAdapter(saImageItems);
        gridView.setOnItemClickListener(itemClickListener);
    }

    final void openCheckIn() {
        Intent intent = new Intent(MainGrid.this, CheckInActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    final void openChangePwd() {
        Intent intent = new Intent(MainGrid.this, ChangePwdActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    final void openAbout() {
        Intent intent = new Intent(MainGrid.this, AboutActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    final void openHelp() {
        Intent intent = new Intent(MainGrid.this, WebViewActivity.class);
        intent.putExtra("urlStr", ApiUrls.helpUrl);
        intent.putExtra("title", getResources().getString(R.string.main_help));
        startActivity(intent);
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    protected void openMyCustomerInitBarcode() {
        Intent intent = new Intent(MainGrid.this, MyCustomerActivity.class);
        intent.putExtra("isFrom", "initBarcode");
        startActivity(intent);
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    /**
     * The mode goes both into the static ManagerData.isFrom and into the from extra; onRestart
     * resets the static value to empty.
     */
    protected void openScanReport() {
        Intent intent = new Intent(MainGrid.this, CaptureActivity.class);
        ManagerData.isFrom = "report";
        intent.putExtra("from", "report");
        startActivity(intent);
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    /**
     * Opens MyCustomerActivity in apply mode; it differs from openMyCustomerInitBarcode only in
     * the isFrom extra.
     */
    protected void openMyCustomerApply() {
        Intent intent = new Intent(MainGrid.this, MyCustomerActivity.class);
        intent.putExtra("isFrom", "applay");
        startActivity(intent);
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    protected void openNotice() {

        Intent intent = new Intent(MainGrid.this, NoticeActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    protected void openScanCrash() {
        Intent intent = new Intent(MainGrid.this, CaptureActivity.class);
        ManagerData.isFrom = "crash";
        intent.putExtra("from", "crash");
        startActivity(intent);
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);

    }

    protected void openScan() {
        Intent intent = new Intent(MainGrid.this, CaptureActivity.class);
        intent.putExtra("from", "scan");
        ManagerData.isFrom = "scan";
        startActivity(intent);
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.main_grid);
        // The user must be loaded first, because the update check, initMenuItems and the offline
        // upload below all read it.
        user = UserStore.loadUser(this);

        Button mainback = (Button) findViewById(R.id.btn_back);
        mainback.setVisibility(View.GONE);

        // An update is handled only when the user carries a non-empty URL; getForce picks the
        // immediate progress dialog over a plain update check.
        if (!StringUtils.isEmpty(user.getUrl())) {
            updateManager = new UpdateManager(this, user.getUrl());
            if (user.getForce()) {
                updateManager.showProgressDialog();
            } else {
                updateManager.checkUpdate();
            }

        }

        // Looked up before initMenuItems, which needs the grid to attach the adapter and click
        // listener.
        gridView = (GridView) findViewById(R.id.maingrid);

        TextView mainHeaderTitle = (TextView) findViewById(R.id.txt_title);
        mainHeaderTitle.setText(getResources().getString(R.string.main_title));
        initMenuItems();

        // userId and context are assigned before upload is called.
        OffLineSubmitService offlineUploader = new OffLineSubmitService();
        offlineUploader.userId = user.getId();
        offlineUploader.context = this;
        offlineUploader.upload();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and opens the quit dialog instead of closing the screen; every other
        // key goes to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            new AlertDialog.Builder(this).setTitle(R.string.hint).setIcon(android.R.drawable.ic_dialog_alert).setMessage(R.string.quit_app)
                    .setPositiveButton(R.string.dialog_ok, new LogoutConfirmListener(this)).setNegativeButton(R.string.cancle, new DismissDialogListener(this)).show();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        // Clears the scan mode left by openScan, openScanCrash or openScanReport when the user
        // comes back to this screen.
        ManagerData.isFrom = "";
        super.onRestart();
    }

}
