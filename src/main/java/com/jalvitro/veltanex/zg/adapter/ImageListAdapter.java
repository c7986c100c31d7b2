/*
 * Fills a GridView with image tiles, each showing the picture at an ImageAndText's path plus its
 * caption. getView tags the tile's ImageView with that path and asks DrawableCache for the
 * drawable. On a hit the drawable shows at once. On a miss a default image shows until
 * ImageLoadCallback, which holds this adapter, finds the view in gridView by the same path tag and
 * sets the loaded drawable.
 */
package com.jalvitro.veltanex.zg.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.veltanex.zgfeas.R;
import com.jalvitro.veltanex.zg.helper.DrawableCache;
import com.jalvitro.veltanex.zg.helper.ViewHolder;
import com.jalvitro.veltanex.zg.model.ImageAndText;

import java.util.List;

/**
 * ImageListAdapter - 图片列表适配器，用于GridView显示照片及标签。
 *
 * 继承自ArrayAdapter<ImageAndText>，在构造时持有GridView引用。
 * 内置DrawableCache加载图片，加载完成后通过回调更新对应的ImageView。
 * 每个Item由ViewHolder管理，简化findViewById调用。
 *
 */
public class ImageListAdapter extends ArrayAdapter<ImageAndText> {

    /** 数据源列表，存储图片和文字标签对象 */
    List<ImageAndText> items;
    /** GridView引用，用于图片加载完成后定位目标ImageView */
    GridView gridView;
    /** 图片加载器实例 */
    private DrawableCache drawableCache;

    public ImageListAdapter(Activity activity, List<ImageAndText> items, GridView gridView){
        // Resource id 0 is passed because getView inflates its own layout instead of using
        // ArrayAdapter's default.
        super(activity, 0, items);
        this.gridView = gridView;
        this.items = items;
        this.drawableCache = new DrawableCache();
    }

    /**
     * 获取每个Item的View实例，使用ViewHolder模式。
     * 首次创建时加载布局并缓存ViewHolder，复用时直接获取缓存。
     */
    @Override
    public View getView(int position, View view, ViewGroup viewGroup){
        View row;
        ViewHolder holder = null;
        // The cast needs the adapter to be built with an Activity, which the constructor's
        // parameter type ensures.
        Activity context = (Activity) getContext();

        if (view == null){
            LayoutInflater inflater = context.getLayoutInflater();
            row = inflater.inflate(R.layout.put_display_grid_item, null);
            holder = new ViewHolder(row);
            row.setTag(holder);
        } else {
            row = view;
            holder = (ViewHolder) row.getTag();
        }

        ImageAndText imageAndText = getItem(position);
        String path = imageAndText.getImageUrl();
        ImageView imageView = holder.getImageView();
        // Retagging a recycled tile means a late load for its old path no longer finds this view.
        imageView.setTag(path);
        Drawable drawable = drawableCache.getDrawable(path,
                new ImageLoadCallback(this));
        if (drawable == null){
            imageView.setImageResource(R.drawable.default_imageview);
        } else{
            imageView.setImageDrawable(drawable);
        }
        holder.getTextView().setText(imageAndText.getText());
        return row;
    }
}
