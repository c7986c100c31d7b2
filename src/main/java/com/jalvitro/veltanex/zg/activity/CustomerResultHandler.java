/*
 * Handles network results for the customer list screen on the handler's thread. Code 1003 carries
 * a successful reply and opens the customer detail screen; code 1004 carries an error text. Both
 * stop the progress dialog, and any other code is ignored.
 */
package com.jalvitro.veltanex.zg.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.veltanex.platform.http.FeasHttpResult;
import com.veltanex.zgfeas.R;
import com.jalvitro.veltanex.zg.helper.CustomerService;
import com.jalvitro.veltanex.zg.util.StringUtils;

/**
 * MyCustomerActivity 网络请求结果 Handler
 */
class CustomerResultHandler extends Handler {

    final MyCustomerActivity activity;

    CustomerResultHandler(MyCustomerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        FeasHttpResult result;
        String xml;
        switch (msg.what) {
            // selectedCustomer must already be set before this reply arrives, because it becomes
            // the current customer below.
            case 1003:
                result = (FeasHttpResult) msg.obj;
                // 将选择的客户，保存到CustomerService中
                CustomerService.getInstance().setCurrent(activity.selectedCustomer);

                // 跳转到客户详情界面
                Intent intent = new Intent(activity, CustomerInfoActivity.class);

                // The detail screen gets the raw reply text as "xml" and does not get a customerId
                // extra.
                intent.putExtra("xml", result.getResultString());
                intent.putExtra("mycustomer", true);
                activity.startActivity(intent);
                // The progress dialog is dismissed after the new screen is started, followed by
                // the slide-left transition.
                activity.stopProgressDialog();
                activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                break;
            case 1004:
                activity.stopProgressDialog();
                if (msg != null) {
                    // An empty text leaves no toast, so the dialog simply closes.
                    xml = msg.obj.toString();
                    if (!StringUtils.isEmpty(xml)) {
                        activity.toastUtils.show(msg.obj.toString());
                    }
                }
                break;
        }
    }
}
