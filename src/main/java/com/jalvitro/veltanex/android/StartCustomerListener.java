/*
 * Click handler that leaves the capture screen after a scan. Unless skipCustomerInfo is set, it
 * stamps the visit start time, deletes the files behind PutDisplayActivity's static image list,
 * empties that list and opens CustomerInfoActivity for the scanned customerId. In every case it
 * then sets ManagerData.initBarcodeSuccess and finishes with a slide transition.
 */
package com.jalvitro.veltanex.android;

import android.content.DialogInterface;
import android.content.Intent;

import com.veltanex.zgfeas.R;
import com.jalvitro.veltanex.zg.activity.CustomerInfoActivity;
import com.jalvitro.veltanex.zg.activity.PutDisplayActivity;
import com.jalvitro.veltanex.zg.model.ManagerData;

import java.io.File;

/**
 * StartCustomerListener - 开始客户拜访监听器
 *
 * 功能说明:
 *   点击后关闭弹窗；需要进入客户信息页时，记录开始时间，
 *   清理之前的陈列图片数据，并跳转至CustomerInfoActivity（客户信息页）。
 *   最后标记扫码成功并结束当前页面。
 */
class StartCustomerListener implements DialogInterface.OnClickListener {

    final CaptureActivity activity;

    StartCustomerListener(CaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (!activity.skipCustomerInfo) {
            ManagerData.startTime = System.currentTimeMillis();
            // 清除之前的陈列图片暂存数据
            if (PutDisplayActivity.savedImages.size() > 0) {
                // Files are deleted before clear, while their paths are still readable; a file
                // already gone is skipped, and the result of delete is not checked.
                for (int i = 0; i < PutDisplayActivity.savedImages.size(); i++) {
                    File file = new File(PutDisplayActivity.savedImages.get(i).getImageUrl());
                    if (file.exists()) {
                        file.delete();
                    }
                }
                // 清空缓存数据
                PutDisplayActivity.savedImages.clear();
            }

            Intent intent = new Intent(activity, CustomerInfoActivity.class);
            intent.putExtra("customerId", activity.customerId);
            activity.startActivity(intent);
        }
        ManagerData.initBarcodeSuccess = true;
        activity.finish();
        // Called right after finish so the slide animation applies to this exit.
        activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }
}
