/*
 * Lists FeasContent entries by title, one row per element of the list given at construction.
 * getView inflates list_data_brank_item only when no recycled row is offered, and keeps its title
 * TextView in a DataBrankViewHolder tag. It then writes the title of the entry at that position.
 * The count follows the list's current size.
 */
package com.jalvitro.veltanex.zg.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.veltanex.zgfeas.R;
import com.jalvitro.veltanex.zg.model.FeasContent;

import java.util.List;

class DataBrankAdapter extends BaseAdapter {
	final DataBrankListAcitivity activity;
	private Context context;

	private LayoutInflater inflater;

	private List<FeasContent> contents;

	private DataBrankViewHolder holder = null;

	/**
	 * titleText and content are scratch fields overwritten on every getView call; they hold only
	 * the last bound row's values, not per-row state.
	 */
	private TextView titleText;

	private FeasContent content;

	public DataBrankAdapter(DataBrankListAcitivity activity, Context context,
			List contents) {
		this.activity = activity;
		this.contents = contents;
		this.context = context;
		inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

	@Override
	public int getCount() {
		return contents.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null for every position; DataBrankItemClickListener reads the activity's
		// contentList instead.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.list_data_brank_item, null);
			titleText = (TextView) convertView.findViewById(R.id.txt_left);

			holder = new DataBrankViewHolder();
			holder.titleText = titleText;
			convertView.setTag(holder);
		} else {
			holder = (DataBrankViewHolder) convertView.getTag();
			titleText = holder.titleText;

		}
		content = contents.get(position);
		holder.titleText.setText(content.getContentTitle());
		return convertView;
	}

}
