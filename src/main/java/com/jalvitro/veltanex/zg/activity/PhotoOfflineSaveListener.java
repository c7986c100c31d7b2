/*
 * Runs when the user agrees to go offline after an upload fails. The picture at the head of the
 * shared pictureList is dropped, remainingPicNum is decremented and written back to the current
 * customer or selected item, and the failed request is saved with its offline flag set. Setting
 * offlineMode means that UploadHandler's failure branch then caches later pictures without asking.
 * If pictures remain, the next head is posted; otherwise the activity finishes.
 */
package com.jalvitro.veltanex.zg.activity;

import android.content.DialogInterface;

import com.veltanex.platform.http.FeasRequest;
import com.veltanex.platform.http.FeasRequestService;
import com.veltanex.zgfeas.common.ApiUrls;
import com.jalvitro.veltanex.zg.helper.CustomerService;

/**
 * 照片离线保存监听器：当前照片转为离线上传，再上传下一张
 */
class PhotoOfflineSaveListener implements DialogInterface.OnClickListener
{
    private final FeasRequest request;
    final UploadHandler handler;

    PhotoOfflineSaveListener(UploadHandler handler, FeasRequest request)
    {
        this.handler = handler;
        this.request = request;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        // The head is the picture the failed request carried, because every upload posts
        // pictureList.get(0).
        PutDisplayActivity.pictureList.remove(0);
        PutDisplayActivity.remainingPicNum = PutDisplayActivity.remainingPicNum - 1;
        // Customer uploads update the customer's upload allowance; item uploads update the
        // selected item's maximum picture count.
        if (handler.activity.isCustomerUpload)
        {
            CustomerService.getInstance().getCurrent().setCanUploadPicNum
                    (PutDisplayActivity.remainingPicNum);
        }
        else
        {
            CustomerService.getInstance().getCurrent().getSelectManItem().setMaxPictureNumber
                    (PutDisplayActivity.remainingPicNum);
        }
        FeasRequestService requestService = new FeasRequestService();
        request.setIsOffline(true);
        requestService.save(null, request);
        PutDisplayActivity.offlineMode = true;

        // The next post continues the chain; if it fails too, UploadHandler saves it offline
        // without prompting, because offlineMode is now set.
        if (PutDisplayActivity.pictureList.size() > 0)
        {
            handler.activity.startProgressDialog("缓存离线数据中...");
            if (handler.activity.isCustomerUpload)
            {
                //为单个客户上传照片
                handler.activity.doPostFileRequest("http://app.example/zigong/api/" + ApiUrls.savePicturePath
                                + "?customerId=" + CustomerService.getInstance().getCurrent().getId()
                                + "&fileName=" + PutDisplayActivity.pictureList.get(0).getText()
                                + "&visitSn=" + ApiUrls.visitSn
                                + "&ifZipData=true", null, handler.activity.uploadHandler, "pic",
                        handler.activity.getCurrentUserId(), false, PutDisplayActivity.pictureList.get(0).getImageUrl());
            }
            else
            {
                handler.activity.doPostFileRequest("http://app.example/zigong/api/" + ApiUrls.savePicturePath
                        + "?customerId=" + CustomerService.getInstance().getCurrent().getId()
                        + "&fileName=" + PutDisplayActivity.pictureList.get(0).getText()
                        + "&visitSn=" + ApiUrls.visitSn
                        + "&ifZipData=true&itemId=" + handler.activity.itemId, null, handler.activity.uploadHandler, "pic",
                        handler.activity.getCurrentUserId(), false, PutDisplayActivity.pictureList.get(0).getImageUrl());
            }
        }
        else
        {
            handler.activity.finish();
        }
    }
}
