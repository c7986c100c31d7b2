/*
 * Shows a list of name/value pairs as rows of a two-column table, one row per entry. getView
 * reuses a recycled row when one is offered, reaching its text views through the
 * CustomerInfoViewHolder stored as the row's tag. It sets the name column to the activity's
 * nameWidth. The value is shown as plain text or as a tappable tel: link, depending on which
 * resource string the name contains. For the inspector row the link dials the activity's
 * inspectorPhone, while the visible text stays the row's own value.
 */
package com.jalvitro.veltanex.zg.activity;

import android.content.Context;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.veltanex.zgfeas.R;
import com.jalvitro.veltanex.zg.model.NameValue;

import java.util.List;

class CustomerInfoAdapter extends BaseAdapter {
	final CustomerInfoActivity activity;
	private Context context;

	private LayoutInflater inflater;

	private List<NameValue> nameValues;

	/**
	 * Scratch reference that is reassigned on every getView call; each row's own holder lives in
	 * that row's tag.
	 */
	private CustomerInfoViewHolder holder = null;

	public CustomerInfoAdapter(CustomerInfoActivity activity, Context context,
			List nameValues) {
		this.activity = activity;
		this.context = context;
		this.nameValues = nameValues;
		inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

	@Override
	public int getCount() {
		return nameValues.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null for every position, so callers must read nameValues directly instead of
		// going through the adapter.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.table_row4, null);
			holder = new CustomerInfoViewHolder();
			holder.nameText = (TextView) convertView
					.findViewById(R.id.left_text);
			holder.valueText = (TextView) convertView
					.findViewById(R.id.right_text);

			// Storing the holder as the tag lets recycled rows skip the findViewById lookups in
			// the else branch.
			convertView.setTag(holder);
		} else {
			holder = (CustomerInfoViewHolder) convertView.getTag();
		}
		NameValue nameValue = nameValues.get(position);
		// 设置名称宽度
		holder.nameText.setWidth(activity.nameWidth);
		String name = nameValue.getName();
		String value = nameValue.getValue();
		if (name != null) {
			holder.nameText.setText(name);
		}
		if (value != null) {
			if (name == null) {
				holder.valueText.setText(value);
			}
			// 电话号码特殊处理
			else if (name.indexOf(activity.getResources().getString(
					R.string.custmer_tel)) >= 0) {
				// Html.fromHtml turns the anchor into a clickable span, and LinkMovementMethod is
				// needed for a tap to open the tel: URI.
				holder.valueText.setText(Html.fromHtml("<a href=\"tel:" + value
						+ "\">" + value + "</a> "));
				holder.valueText.setMovementMethod(LinkMovementMethod
						.getInstance());
			}
			// 手机号码特殊处理
			else if (name.indexOf(activity.getResources().getString(
					R.string.custmer_phonemoble)) >= 0) {
				holder.valueText.setText(Html.fromHtml("<a href=\"tel:" + value
						+ "\">" + value + "</a> "));
				holder.valueText.setMovementMethod(LinkMovementMethod
						.getInstance());
			}

			// 检查员电话号码特殊处理
			else if (name.indexOf(activity.getResources().getString(
					R.string.inspector)) >= 0) {
				// The link target is the inspector phone held by the activity, not the displayed
				// value.
				String phone = activity.inspectorPhone;
				holder.valueText.setText(Html.fromHtml("<a href=\"tel:"
						+ phone + "\">" + value + "</a> "));
				holder.valueText.setMovementMethod(LinkMovementMethod
						.getInstance());
			}

			else if (name.indexOf(activity.getResources().getString(
					R.string.custmer_number)) >= 0) {
				// This branch sets plain text exactly like the final else.
				holder.valueText.setText(value);
			} else
				holder.valueText.setText(value);
		}

		return convertView;
	}

}
