/*
 * Checks the picture list before asking the user to confirm an upload. It rejects an empty list
 * and rejects more pictures than remainingPicNum. For item uploads it also adds the batch to the
 * static uploadedPicCount, checks that against the customer's overall limit, and undoes the
 * addition on rejection.
 */
package com.jalvitro.veltanex.zg.activity;

import android.view.View;

import com.veltanex.zgfeas.R;
import com.jalvitro.veltanex.zg.helper.CustomerService;

/**
 * 上传按钮监听器
 */
class UploadClickListener implements View.OnClickListener
{
    final PutDisplayActivity activity;

    UploadClickListener(PutDisplayActivity owner)
    {
        this.activity = owner;
    }

    @Override
    public void onClick(View v)
    {
        if (PutDisplayActivity.pictureList.size() == 0)
        {
            activity.toastHelper.show("没有可上传的照片，请您拍照后再上传！！");
        }
        else if (PutDisplayActivity.pictureList.size() > PutDisplayActivity.remainingPicNum)
        {
            activity.toastHelper.show("上传照片数大于最多可上传照片数，无法上传！！");
        }
        else
        {
            if (!activity.isCustomerUpload)
            {
                // For example, 3 already counted plus 4 new gives 7; with a limit of 6 the toast
                // shows and the count goes back to 3.
                CustomerInfoActivity.uploadedPicCount = CustomerInfoActivity.uploadedPicCount + PutDisplayActivity.pictureList.size();
                if (CustomerInfoActivity.uploadedPicCount > CustomerService.getInstance().getCurrent().getCanUploadPicNum())
                {
                    activity.toastHelper.show("上传照片数大于最多可上传照片总数"
                            + CustomerService.getInstance().getCurrent().getCanUploadPicNum() + "张，无法上传！！");
                    CustomerInfoActivity.uploadedPicCount = CustomerInfoActivity.uploadedPicCount - PutDisplayActivity.pictureList.size();
                    return;
                }
            }
            activity.showConfirmDialog("确定上传图片吗？", activity.getResources().getString(R.string.dialog_ok));
        }
    }
}
