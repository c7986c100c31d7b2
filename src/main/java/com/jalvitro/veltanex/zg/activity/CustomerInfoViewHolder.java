/*
 * Caches the name and value TextViews of one customer info row, kept as that row's tag.
 */
package com.jalvitro.veltanex.zg.activity;

import android.widget.TextView;

class CustomerInfoViewHolder {
	TextView nameText;
	TextView valueText;
}
