/*
 * Receives each loaded thumbnail together with the path it came from.
 */
package com.jalvitro.veltanex.zg.helper;

import android.graphics.drawable.Drawable;

/**
 * 图片异步加载完成的回调（在主线程调用）
 */
public interface LoadCallback {
    void onLoaded(Drawable drawable, String path);
}
