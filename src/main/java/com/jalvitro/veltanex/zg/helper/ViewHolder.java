/*
 * Wraps one list item view and finds its R.id.text and R.id.image children on first request,
 * caching each so later calls skip the lookup; a child that is not found stays null and is
 * searched for again on every call.
 */
package com.jalvitro.veltanex.zg.helper;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.veltanex.zgfeas.R;

public class ViewHolder {

    private View itemView;
    private TextView textView;
    private ImageView imageView;

    public ViewHolder(View itemView) {
        this.itemView = itemView;
    }

    public TextView getTextView() {
        if (this.textView == null) {
            this.textView = (TextView) this.itemView.findViewById(R.id.text);
        }
        return this.textView;
    }

    public ImageView getImageView() {
        if (this.imageView == null) {
            this.imageView = (ImageView) this.itemView.findViewById(R.id.image);
        }
        return this.imageView;
    }

}
