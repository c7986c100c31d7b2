/*
 * Lets the user take photos and queue them for upload. The photos belong to the current customer,
 * or to a maintenance item when the intent carries an "id". The queue, the remaining photo count
 * and the offline flag are static, so they outlive this activity and are shared with its listeners
 * and UploadHandler. onCreate sets the limit from the current customer and sends message 1 when
 * the queue still holds photos. A camera result with request code 100 appends the new file to
 * pictureList and sends the same message.
 */
package com.jalvitro.veltanex.zg.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.veltanex.platform.base.BaseFeasActivity;
import com.veltanex.zgfeas.R;
import com.jalvitro.veltanex.zg.adapter.ImageListAdapter;
import com.jalvitro.veltanex.zg.helper.CustomerService;
import com.jalvitro.veltanex.zg.model.Customer;
import com.jalvitro.veltanex.zg.model.ImageAndText;
import com.jalvitro.veltanex.zg.util.ToastUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 拍照上传页面（无参数为客户照片，带"id"为维保项照片）
 */
public class PutDisplayActivity extends BaseFeasActivity
{
    /** 本次拜访暂存的照片，新拜访开始时删除 */
    public static List<ImageAndText> savedImages = new ArrayList<ImageAndText>();
    /** 维保上报的临时照片 */
    static List<ImageAndText> imageList = new ArrayList<ImageAndText>();
    /** 待上传照片队列 */
    static List<ImageAndText> pictureList = new ArrayList<ImageAndText>();
    /** 剩余可上传照片数 */
    static long remainingPicNum;
    /** 离线缓存模式 */
    static boolean offlineMode = false;
    /** 为true时所有网络请求直接失败 */
    public static volatile boolean isDisplaying = false;

    ImageListAdapter imageAdapter;
    GridView imageListView;
    ToastUtils toastHelper;
    /**
     * True when the intent has no "id" extra; it decides which photo limit applies.
     */
    boolean isCustomerUpload;
    /**
     * Null for customer photos, because the extra is absent.
     */
    Long itemId;
    Handler uploadHandler;
    Button takePhotoButton;
    File photoDir;
    String photoFileName;
    String photoPath;
    File photoFile;
    Uri photoUri;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.put_display);
        goBack();
        ((TextView) findViewById(R.id.txt_title)).setText(R.string.visit_put_display_title);

        toastHelper = new ToastUtils(this);
        uploadHandler = new UploadHandler(this);
        // Every opening of this screen starts with offlineMode off, whatever an earlier visit
        // left.
        offlineMode = false;
        photoDir = new File(Environment.getExternalStorageDirectory(), "zg/photo");

        // 无"id"参数为客户照片，否则为维保项照片
        isCustomerUpload = !getIntent().hasExtra("id");
        itemId = (Long) getIntent().getSerializableExtra("id");
        // The current customer must already be set in CustomerService before this screen opens;
        // both branches below read from it.
        Customer current = CustomerService.getInstance().getCurrent();
        if (isCustomerUpload)
        {
            Long canUploadPicNum = current.getCanUploadPicNum();
            // A customer with no limit set is allowed zero photos.
            remainingPicNum = canUploadPicNum == null ? 0 : canUploadPicNum;
        }
        else
        {
            // For a maintenance item the limit is the selected item's maximum picture number.
            remainingPicNum = current.getSelectManItem().getMaxPictureNumber();
        }

        imageListView = (GridView) findViewById(R.id.grid_view);
        takePhotoButton = (Button) findViewById(R.id.btn_take_photo);
        takePhotoButton.setOnClickListener(new TakePhotoClickListener(this));
        findViewById(R.id.btn_upload).setOnClickListener(new UploadClickListener(this));

        // 队列为静态，上次未上传的照片仍需显示
        if (!pictureList.isEmpty())
        {
            uploadHandler.sendEmptyMessage(1);
        }
    }

    /**
     * 生成照片文件名（时间戳，可直接放入上传地址）
     */
    String createPhotoFileName()
    {
        // The time is formatted to the millisecond, giving 17 digits followed by ".jpg".
        return new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.CHINA).format(new Date()) + ".jpg";
    }

    /**
     * 上传确认框
     */
    void showConfirmDialog(String message, String positiveText)
    {
        // The dialog can't be dismissed with back. The user must pick retry (RetryUploadListener)
        // or cancel (UploadCountRollbackListener).
        new AlertDialog.Builder(this).setTitle(R.string.hint).setMessage(message)
                .setCancelable(false)
                .setPositiveButton(positiveText, new RetryUploadListener(this))
                .setNegativeButton(R.string.cancle, new UploadCountRollbackListener(this))
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 100 is handled. takePhotoButton is re-enabled for any result,
        // including a cancelled capture.
        if (requestCode == 100)
        {
            takePhotoButton.setEnabled(true);
            if (resultCode == RESULT_OK)
            {
                // Uses photoPath and photoFileName as they stand when the result arrives, so they
                // must be set before the camera is launched.
                pictureList.add(new ImageAndText(photoPath, photoFileName));
                uploadHandler.sendEmptyMessage(1);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Back finishes with the right-slide animation. Returning true consumes the key so the
        // default back handling does not also run.
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            finish();
            overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
