/*
 * Binds each FeasChangePartLogDto in the shared list to a row that shows name and number; a record
 * named Door with number 2 shows as Door(2). Recycled rows reuse their LingJianViewHolder tag.
 * Each bind attaches new listeners carrying the row's position: DeleteConfirmClickListener on the
 * delete button and EditItemClickListener on the change button.
 */
package com.jalvitro.veltanex.zg.activity.lingjian;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.veltanex.zgfeas.R;
import com.jalvitro.veltanex.zg.model.FeasChangePartLogDto;

import java.util.List;

class LingJianListAdapter extends BaseAdapter {
	final LingJianListActivity activity;
	/**
	 * Package-visible so that DeleteConfirmClickListener can build its dialog on this context.
	 */
	Context context;

	private LayoutInflater inflater;

	/**
	 * Package-visible so that RemoveItemClickListener can remove entries from this list by index.
	 */
	List<FeasChangePartLogDto> items;

	private LingJianViewHolder holder = null;

	/**
	 * nameText, deleteButton, changeButton and currentItem are scratch fields overwritten on every
	 * bind; they do not belong to any one row.
	 */
	private TextView nameText;

	private ImageButton deleteButton;

	private Button changeButton;

	private FeasChangePartLogDto currentItem;

	public LingJianListAdapter(LingJianListActivity activity, Context context,
							   List items) {
		this.activity = activity;
		this.items = items;
		this.context = context;
		inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the actual record, which EditItemClickListener serializes to JSON.
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.list_lingjian_item, null);
			nameText = (TextView) convertView.findViewById(R.id.txt_left);
			deleteButton = (ImageButton) convertView.findViewById(R.id.btn_del);
			changeButton = (Button) convertView.findViewById(R.id.btn_change);

			holder = new LingJianViewHolder();
			holder.nameText = nameText;
			holder.deleteButton = deleteButton;
			holder.changeButton = changeButton;
			convertView.setTag(holder);
		} else {
			holder = (LingJianViewHolder) convertView.getTag();
			nameText = holder.nameText;
			deleteButton = holder.deleteButton;
			changeButton = holder.changeButton;

		}
		currentItem = items.get(position);
		nameText.setText(currentItem.getName() + "("
				+ currentItem.getNumber() + ")");
		// Listeners are replaced on every bind because a recycled row can now show a different
		// position.
		deleteButton.setOnClickListener(new DeleteConfirmClickListener(this,
				position));

		changeButton.setOnClickListener(new EditItemClickListener(this,
				position));
		return convertView;
	}
}
