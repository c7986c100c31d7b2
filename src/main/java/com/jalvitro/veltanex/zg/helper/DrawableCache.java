/*
 * Thumbnail cache keyed by file path, holding soft references so the system may reclaim the images
 * under memory pressure. getDrawable returns a cached drawable at once. On a miss it starts a
 * DrawableLoadThread, which decodes to at most 160 px, stores the result here and posts the
 * callback through handler to the main thread.
 */
package com.jalvitro.veltanex.zg.helper;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import java.lang.ref.SoftReference;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 缩略图缓存：按本地路径缓存图片，未缓存时在后台线程加载，完成后在主线程回调
 */
public class DrawableCache {
    /** 缩略图最大边长（像素） */
    static final int THUMB_SIZE = 160;

    /** 已加载的缩略图，按文件路径索引 */
    final Map<String, SoftReference<Drawable>> cache = new ConcurrentHashMap<String, SoftReference<Drawable>>();
    /** 主线程Handler，用于回调 */
    final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * 返回已缓存的图片；未缓存时返回null，并在后台加载，加载成功后回调callback
     */
    public Drawable getDrawable(String path, LoadCallback callback) {
        if (path == null) {
            return null;
        }
        SoftReference<Drawable> ref = cache.get(path);
        // A cleared soft reference counts as a miss and the file is loaded again.
        if (ref != null) {
            Drawable drawable = ref.get();
            if (drawable != null) {
                return drawable;
            }
        }
        // Each miss starts its own thread, and the caller gets null until the callback fires.
        new DrawableLoadThread(this, path, callback).start();
        return null;
    }
}
