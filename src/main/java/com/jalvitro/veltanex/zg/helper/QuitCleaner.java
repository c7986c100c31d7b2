/*
 * On logout, resets the login fields in ManagerData and clears the current, full and nearby
 * customer state in CustomerService. It also empties the check-ins and clears the current user in
 * the application's config.
 */
package com.jalvitro.veltanex.zg.helper;

import com.jalvitro.veltanex.zg.model.Customer;
import com.jalvitro.veltanex.zg.model.ManagerData;
import com.veltanex.platform.base.AppConfig;
import com.veltanex.zgfeas.ui.BMapApiApp;

import java.util.ArrayList;

/**
 * 退出登录时清理内存中的会话数据（不删除待提交的离线请求）
 */
public class QuitCleaner {

    public void cleanUp() {
        ManagerData.isLogin = false;
        ManagerData.username = "";
        ManagerData.userpwd = "";
        ManagerData.isFrom = "";
        ManagerData.initBarcodeSuccess = false;
        ManagerData.startTime = 0L;

        CustomerService customerService = CustomerService.getInstance();
        customerService.setCurrent(null);
        customerService.setCustomers(null);
        // visible gets a new empty list rather than null, while customers is left null.
        customerService.setVisible(new ArrayList<Customer>());

        CheckInService.getInstance().resetCheckIns();

        // The config step is skipped when BMapApiApp.instance is null.
        if (BMapApiApp.instance != null) {
            AppConfig config = BMapApiApp.instance.getAppConfig();
            config.setCurrentUser(null);
            config.setCurrentUserId(null);
        }
    }
}
