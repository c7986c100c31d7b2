/*
 * For item uploads, subtracts the current pictureList size from the static uploadedPicCount, the
 * reverse of the addition UploadClickListener makes; customer uploads are left as they are.
 */
package com.jalvitro.veltanex.zg.activity;

import android.content.DialogInterface;

/**
 * 上传计数器监听器
 */
class UploadCountRollbackListener implements DialogInterface.OnClickListener
{
    final PutDisplayActivity activity;

    UploadCountRollbackListener(PutDisplayActivity owner)
    {
        this.activity = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        if (!activity.isCustomerUpload)
        {
            CustomerInfoActivity.uploadedPicCount = CustomerInfoActivity.uploadedPicCount - PutDisplayActivity.pictureList.size();
        }
    }
}
