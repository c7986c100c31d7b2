/*
 * Launches the system camera to save a photo to a new file under the activity's photoDir when
 * external storage is mounted, and shows a toast otherwise. The file name, path, File and Uri are
 * stored on the activity before launch, so the handler for request code 100 can find the image.
 */
package com.jalvitro.veltanex.zg.activity;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import com.jalvitro.veltanex.zg.util.StorageUtils;

import java.io.File;

/**
 * 拍照点击监听器
 *
 */
class TakePhotoClickListener implements View.OnClickListener
{
    final PutDisplayActivity activity;

    TakePhotoClickListener(PutDisplayActivity owner)
    {
        this.activity = owner;
    }

    @Override
    public void onClick(View v)
    {
        // 检查SD卡是否存在
        if (StorageUtils.isExternalStorageMounted())
        {
            System.gc();
            // Disabling the button stops a second tap from starting another capture.
            activity.takePhotoButton.setEnabled(false);
            // 创建文件夹
            activity.photoDir.mkdirs();
            activity.photoFileName = activity.createPhotoFileName();
            activity.photoPath = activity.photoDir + "/" + activity.photoFileName;
            activity.photoFile = new File(activity.photoDir, activity.photoFileName);
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);//照相
            activity.photoUri = Uri.fromFile(activity.photoFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, activity.photoUri);
            activity.startActivityForResult(intent, 100);
        }
        else
        {
            Toast.makeText(activity, "没有SD卡,请先安装SD卡！", Toast.LENGTH_SHORT).show();
        }
    }
}
