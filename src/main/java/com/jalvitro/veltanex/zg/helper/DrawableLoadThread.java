/*
 * Background half of DrawableCache: it decodes one file to a thumbnail, caches it under its path
 * and posts the callback to the main thread.
 */
package com.jalvitro.veltanex.zg.helper;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.lang.ref.SoftReference;

/**
 * 后台解码缩略图，放入缓存后通知主线程
 */
class DrawableLoadThread extends Thread {
    final DrawableCache cache;
    final String path;
    final LoadCallback callback;

    DrawableLoadThread(DrawableCache cache, String path, LoadCallback callback) {
        this.cache = cache;
        this.path = path;
        this.callback = callback;
    }

    @Override
    public void run() {
        Bitmap bitmap = BitmapUtils.decodeSampled(path, DrawableCache.THUMB_SIZE);
        if (bitmap == null) {
            // After a failed decode nothing is cached and the callback is never called.
            return;
        }
        Drawable drawable = new BitmapDrawable(Resources.getSystem(), bitmap);
        // Cached before posting, so a getDrawable call made from inside the callback already finds
        // the entry.
        cache.cache.put(path, new SoftReference<Drawable>(drawable));
        cache.handler.post(new DrawableLoadedRunnable(callback, drawable, path));
    }
}
