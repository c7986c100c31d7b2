/*
 * Decodes local image files at a power-of-two sample size so the longer side stays within a limit.
 * decodeUri uses 2048 pixels for photos, and DrawableLoadThread uses decodeSampled for 160-pixel
 * thumbnails.
 */
package com.jalvitro.veltanex.zg.helper;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * 图片解码工具：按采样率解码本地图片，避免内存溢出
 */
public class BitmapUtils {
    /** 拍照图片解码后的最大边长（像素） */
    private static final int MAX_PHOTO_SIZE = 2048;

    /**
     * 解码本地图片文件，解码失败时返回1x1的图片，不返回null
     */
    public static Bitmap decodeUri(String path) {
        Bitmap bitmap = decodeSampled(path, MAX_PHOTO_SIZE);
        if (bitmap == null) {
            return Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        }
        return bitmap;
    }

    /**
     * 先读取图片尺寸，再按不超过maxSize的采样率解码；失败返回null
     */
    static Bitmap decodeSampled(String path, int maxSize) {
        if (path == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, only the width and height are read; no pixel memory is
        // allocated.
        BitmapFactory.decodeFile(path, options);
        // A non-positive size means the file could not be read as an image.
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        int sampleSize = 1;
        // Doubles the sample size until the longer side fits. Example: 5000 px with a 2048 limit
        // gives 5000, 2500, then 1250, so sampleSize is 4.
        while (Math.max(options.outWidth, options.outHeight) / sampleSize > maxSize) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(path, options);
    }
}
