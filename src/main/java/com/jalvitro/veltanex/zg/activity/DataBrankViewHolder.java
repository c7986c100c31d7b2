/*
 * Caches the title TextView of one content row, kept as that row's tag.
 */
package com.jalvitro.veltanex.zg.activity;

import android.widget.TextView;

class DataBrankViewHolder {
	TextView titleText;
}
