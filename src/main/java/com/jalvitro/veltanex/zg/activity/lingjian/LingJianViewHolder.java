/*
 * Caches the name text, delete button and change button of one part row, kept as that row's tag.
 */
package com.jalvitro.veltanex.zg.activity.lingjian;

import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

class LingJianViewHolder {
	TextView nameText;
	ImageButton deleteButton;
	Button changeButton;
}
