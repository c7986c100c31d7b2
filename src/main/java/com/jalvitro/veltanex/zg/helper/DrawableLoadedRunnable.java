/*
 * Posted by DrawableLoadThread onto the main-thread handler, where it hands the drawable and its
 * path to the callback.
 */
package com.jalvitro.veltanex.zg.helper;

import android.graphics.drawable.Drawable;

/**
 * 在主线程把加载完成的图片交给回调
 */
class DrawableLoadedRunnable implements Runnable {
    final LoadCallback callback;
    final Drawable drawable;
    final String path;

    DrawableLoadedRunnable(LoadCallback callback, Drawable drawable, String path) {
        this.callback = callback;
        this.drawable = drawable;
        this.path = path;
    }

    @Override
    public void run() {
        callback.onLoaded(drawable, path);
    }
}
