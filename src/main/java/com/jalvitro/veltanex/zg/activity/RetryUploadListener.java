/*
 * After the user confirms, resends the picture at the head of pictureList with a progress dialog,
 * using the same query as the other upload paths and adding itemId only for item uploads. The
 * response goes to the activity's uploadHandler, which continues with the rest of the list.
 * pictureList must be non-empty when this runs.
 */
package com.jalvitro.veltanex.zg.activity;

import android.content.DialogInterface;

import com.veltanex.zgfeas.R;
import com.veltanex.zgfeas.common.ApiUrls;
import com.jalvitro.veltanex.zg.helper.CustomerService;

/**
 * 重新上传监听器
 */
class RetryUploadListener implements DialogInterface.OnClickListener
{

    final PutDisplayActivity activity;//宿主Activity

    RetryUploadListener(PutDisplayActivity owner)
    {
        this.activity = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        // The dialog opens before the post; UploadHandler closes it when the list empties or a
        // request fails.
        activity.startProgressDialog(activity.getResources().getString(R.string.upload_img_dialog));
        // 上传图片
        if (activity.isCustomerUpload)
        {
            //为单个客户上传照片
            activity.doPostFileRequest("http://app.example/zigong/api/" + ApiUrls.savePicturePath
                            + "?customerId=" + CustomerService.getInstance().getCurrent().getId()
                            + "&fileName=" + PutDisplayActivity.pictureList.get(0).getText()
                            + "&visitSn=" + ApiUrls.visitSn
                            + "&ifZipData=true", null, activity.uploadHandler, "pic",
                    activity.getCurrentUserId(), false, PutDisplayActivity.pictureList.get(0).getImageUrl());
        }
        else
        {
            activity.doPostFileRequest("http://app.example/zigong/api/" + ApiUrls.savePicturePath
                    + "?customerId=" + CustomerService.getInstance().getCurrent().getId()
                    + "&fileName=" + PutDisplayActivity.pictureList.get(0).getText()
                    + "&visitSn=" + ApiUrls.visitSn
                    + "&ifZipData=true&itemId=" + activity.itemId, null, activity.uploadHandler, "pic",
                    activity.getCurrentUserId(), false, PutDisplayActivity.pictureList.get(0).getImageUrl());
        }
    }
}
