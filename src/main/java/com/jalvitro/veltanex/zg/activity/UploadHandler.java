/*
 * Handles messages for PutDisplayActivity's picture upload queue, which is held in the static
 * pictureList and sent one picture at a time from the head. Message 1 refreshes the image list and
 * creates its adapter on first use. Message 1003 carries an HTTP result: on success the head is
 * removed, the allowance shrinks and is written back, and the next head is posted with this
 * handler as its target until the list is empty. Message 1004 marks a failed request: in offline
 * mode the request is saved and the chain continues, otherwise the user is asked whether to go
 * offline.
 */
package com.jalvitro.veltanex.zg.activity;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.veltanex.platform.base.BaseJsonMessage;
import com.veltanex.platform.http.FeasHttpResult;
import com.veltanex.platform.http.FeasRequest;
import com.veltanex.platform.http.FeasRequestService;
import com.veltanex.platform.utils.MyLogUtils;
import com.veltanex.zgfeas.R;
import com.veltanex.zgfeas.common.ApiUrls;
import com.jalvitro.veltanex.zg.adapter.ImageListAdapter;
import com.jalvitro.veltanex.zg.helper.CustomerService;

/**
 * 上传异步任务处理器
 */
class UploadHandler extends Handler
{
    final PutDisplayActivity activity;

    UploadHandler(PutDisplayActivity owner)
    {
        this.activity = owner;
    }

    @Override
    public void handleMessage(Message msg)
    {
        super.handleMessage(msg);
        switch (msg.what)
        {
            case 1:
                // The adapter is created on the first refresh and wraps the static pictureList, so
                // later removals show after notifyDataSetChanged.
                if (activity.imageAdapter == null)
                {
                    activity.imageAdapter = new ImageListAdapter(activity, PutDisplayActivity.pictureList, activity.imageListView);
                    activity.imageListView.setAdapter(activity.imageAdapter);
                }
                activity.imageAdapter.notifyDataSetChanged();
                break;
            case 1003:
                FeasHttpResult feasResult = (FeasHttpResult) msg.obj;
                BaseJsonMessage result = null;
                try
                {
                    // A body that is not valid JSON is logged and leaves result null, which falls
                    // through to the generic system-error branch.
                    result = JSON.parseObject(feasResult.getResultString(), BaseJsonMessage.class);
                }
                catch (Exception e)
                {
                    MyLogUtils.i("json解析错误", feasResult.getResultString());
                }
                if (result != null)
                {
                    if (result.isSuccess())
                    {
                        // Removing index 0 assumes the response belongs to the head picture; this
                        // holds because the next upload is posted only after the previous response
                        // arrives.
                        PutDisplayActivity.pictureList.remove(0);
                        // For example, with remainingPicNum at 5 and three pictures queued, three
                        // successes leave 2 and an empty list.
                        PutDisplayActivity.remainingPicNum = PutDisplayActivity.remainingPicNum - 1;
                        if (activity.isCustomerUpload)
                        {
                            CustomerService.getInstance().getCurrent().setCanUploadPicNum
                                    (PutDisplayActivity.remainingPicNum);
                        }
                        else
                        {
                            CustomerService.getInstance().getCurrent().getSelectManItem().setMaxPictureNumber
                                    (PutDisplayActivity.remainingPicNum);
                        }
                        // An empty list ends the chain by closing the dialog and showing a success
                        // toast; otherwise the new head is posted and the dialog stays open.
                        if (PutDisplayActivity.pictureList.size() == 0)
                        {
                            activity.stopProgressDialog();
                            activity.toastHelper.show(activity, activity.getResources().getString(R.string.upload_success));
                        }
                        else
                        {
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
                        // imageAdapter is used without a null check here, so message 1 must have
                        // created it before any upload result arrives.
                        activity.imageAdapter.notifyDataSetChanged();
                    }
                    else
                    {
                        // A failure reported by the server stops the chain and keeps the picture
                        // at the head, so a retry sends it again.
                        activity.stopProgressDialog();
                        activity.toastHelper.show(activity, result.getMessage());
                    }

                }
                else
                {
                    activity.stopProgressDialog();
                    activity.toastHelper.show("系统错误");
                }
                break;
            case 1004:
                // The dialog closes first; offline caching reopens it with its own message if more
                // pictures remain.
                activity.stopProgressDialog();
                final FeasRequest offlineRequest = (FeasRequest) msg.obj;

                // Once the user has accepted offline mode, each later failure is saved without
                // asking.
                if (PutDisplayActivity.offlineMode)
                {
                    PutDisplayActivity.pictureList.remove(0);
                    PutDisplayActivity.remainingPicNum = PutDisplayActivity.remainingPicNum - 1;
                    FeasRequestService requestService = new FeasRequestService();
                    offlineRequest.setIsOffline(true);
                    requestService.save(null, offlineRequest);
                    if (activity.isCustomerUpload)
                    {
                        CustomerService.getInstance().getCurrent().setCanUploadPicNum
                                (PutDisplayActivity.remainingPicNum);
                    }
                    else
                    {
                        CustomerService.getInstance().getCurrent().getSelectManItem().setMaxPictureNumber
                                (PutDisplayActivity.remainingPicNum);
                    }
                    // The remaining pictures are still posted to the server, so if the connection
                    // comes back they upload normally through the 1003 branch.
                    if (PutDisplayActivity.pictureList.size() > 0)
                    {
                        activity.startProgressDialog("缓存离线数据中...");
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
                    else
                    {
                        // Reset so the next upload session starts online and asks again when a
                        // request fails.
                        PutDisplayActivity.offlineMode = false;
                        activity.finish();
                    }

                }
                else
                {
                    // Declining leaves the picture in the list with offline mode off; accepting
                    // runs PhotoOfflineSaveListener with the failed request.
                    new AlertDialog.Builder(activity).setTitle("当前网络不稳定，是否离线？？")
                            .setPositiveButton(R.string.dialog_ok, new PhotoOfflineSaveListener(this, offlineRequest))
                            .setNegativeButton(R.string.cancle, null)
                            .show();
                }
                // Runs after either branch so the list shows any removal; when the alert is shown,
                // nothing has changed yet.
                activity.imageAdapter.notifyDataSetChanged();

                break;
            default:
                break;
        }
    }
}
