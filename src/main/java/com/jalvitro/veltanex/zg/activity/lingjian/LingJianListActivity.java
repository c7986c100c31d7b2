/*
 * Shows the current customer's part-replacement records from CustomerService and lets the user add
 * or edit them in LingJianListEditActivity. The adapter wraps the list returned by
 * getFeasChangePartLogDto, and the editor writes into the list returned by that same call. Its
 * changes appear when this screen restarts and calls notifyDataSetChanged. Back and submit both
 * just finish with a right-push transition; nothing is sent from here.
 */
package com.jalvitro.veltanex.zg.activity.lingjian;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.veltanex.platform.base.BaseFeasActivity;
import com.veltanex.platform.utils.xutils.ViewUtils;
import com.veltanex.platform.utils.xutils.view.annotation.ViewInject;
import com.veltanex.zgfeas.R;
import com.jalvitro.veltanex.zg.helper.CustomerService;
import com.jalvitro.veltanex.zg.model.FeasChangePartLogDto;

import java.util.List;

public class LingJianListActivity extends BaseFeasActivity {

	@ViewInject(id = R.id.txt_title)
	private TextView titleText;
	LingJianListAdapter adapter;

	private void initList() {
		titleText.setText("零部件更换信息");
		ListView listView = (ListView) findViewById(R.id.list_view);

		// The list is taken as returned and handed to the adapter, which reads and removes entries
		// directly in it.
		List<FeasChangePartLogDto> listChangePartLogDtoDb = CustomerService
				.getInstance().getCurrent().getFeasChangePartLogDto();
		adapter = new LingJianListAdapter(this, this, listChangePartLogDtoDb);
		listView.setAdapter(adapter);
	}

	/**
	 * Click handler for the add button; it passes no changePartLogJson, so the editor's saveItem
	 * creates a new record.
	 */
	public void addLingjian(View v) {
		Intent intent = new Intent(this, LingJianListEditActivity.class);
		intent.putExtra("title", "零件更换详情");
		startActivity(intent);
		overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.veltanex.platform.base.BaseFeasActivity#onCreate(android.os.Bundle
	 * )
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dianti_lingjian);
		// Injection must follow setContentView so the ViewInject fields resolve, and must precede
		// initList, which uses titleText.
		ViewUtils.inject(this);
		initList();
		goBack();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(R.anim.push_right_in,
					R.anim.push_right_out);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onRestart()
	 */
	@Override
	protected void onRestart() {
		super.onRestart();
		// Returning from the editor goes through onRestart, so the rows are redrawn here to show
		// any added or edited record.
		if (adapter != null)
			adapter.notifyDataSetChanged();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.veltanex.platform.base.BaseFeasActivity#onResume()
	 */
	@Override
	protected void onResume() {
		super.onResume();
	};

	/**
	 * Does the same as the back key; the records were already written into the customer's list by
	 * the editor.
	 */
	public void submit(View v) {
		finish();
		overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
	}
}
