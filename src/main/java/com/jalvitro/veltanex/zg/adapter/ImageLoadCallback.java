/*
 * Completion callback for DrawableCache: it looks up the tile whose tag equals the loaded path and
 * sets the drawable there, and does nothing when no view in the grid has that tag.
 */
package com.jalvitro.veltanex.zg.adapter;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.jalvitro.veltanex.zg.helper.LoadCallback;

class ImageLoadCallback implements LoadCallback {

    final ImageListAdapter adapter;

    ImageLoadCallback(ImageListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onLoaded(Drawable drawable, String path) {
        ImageView imageView = (ImageView) adapter.gridView.findViewWithTag(path);
        if (imageView != null){
            imageView.setImageDrawable(drawable);
        }
    }
}
