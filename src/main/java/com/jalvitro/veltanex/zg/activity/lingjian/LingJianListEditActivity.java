/*
 * Edits one part-replacement record. When the intent carries changePartLogJson, the fields are
 * prefilled from it; otherwise the form starts empty for a new record. Two checkboxes, kept
 * mutually exclusive by ReplacedCheckedListener and SuggestReplaceCheckedListener, map to the
 * update status YIHUAN or JIANYI. Saving writes into the current customer's part list from
 * CustomerService and finishes; the list screen refreshes when it restarts.
 */
package com.jalvitro.veltanex.zg.activity.lingjian;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.veltanex.platform.base.BaseFeasActivity;
import com.veltanex.platform.utils.MyLogUtils;
import com.veltanex.platform.utils.xutils.ViewUtils;
import com.veltanex.platform.utils.xutils.view.annotation.ViewInject;
import com.veltanex.zgfeas.R;
import com.jalvitro.veltanex.zg.helper.CustomerService;
import com.jalvitro.veltanex.zg.model.FeasChangePartLogDto;
import com.jalvitro.veltanex.zg.util.StringUtils;

import java.util.List;

public class LingJianListEditActivity extends BaseFeasActivity {

	@ViewInject(id = R.id.txt_title)
	private TextView titleText;
	@ViewInject(id = R.id.edit_num)
	private TextView numText;
	@ViewInject(id = R.id.edit_reason)
	private TextView reasonText;
	@ViewInject(id = R.id.edit_name)
	private TextView nameText;

	@ViewInject(id = R.id.checkbox_replaced)
	CheckBox replacedBox;
	@ViewInject(id = R.id.checkbox_suggest_replace)
	CheckBox suggestBox;

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.veltanex.platform.base.BaseFeasActivity#onCreate(android.os.Bundle
	 * )
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dianti_lingjian_detail);
		// Injection must run right after setContentView, because the field reads below depend on
		// it.
		ViewUtils.inject(this);
		goBack();
		titleText.setText("零部件更换");
		Intent intent = getIntent();
		// 修改
		if (intent.getStringExtra("changePartLogJson") != null) {
			MyLogUtils.i("intent", intent.getStringExtra("changePartLogJson"));
			FeasChangePartLogDto item = JSON.parseObject(
					intent.getStringExtra("changePartLogJson"),
					FeasChangePartLogDto.class);
			if (item != null) {
				nameText.setText(item.getName());
				if (item.getNumber() != null) {
					// A null number leaves the quantity field empty.
					numText.setText(item.getNumber().toString());
				}
				reasonText.setText(item.getReason());
				// Each box is checked only when the status equals its code exactly; any other
				// status leaves both boxes unchecked.
				replacedBox.setChecked(item.getUpdateStatus().equals("YIHUAN"));
				suggestBox
						.setChecked(item.getUpdateStatus().equals("JIANYI"));

			}
		}
		Button subBut = (Button) findViewById(R.id.btn_submit);
		subBut.setOnClickListener(new SaveItemClickListener(this));

		// The check listeners are attached after the prefill, so the setChecked calls above do not
		// trigger them.
		replacedBox.setOnCheckedChangeListener(new ReplacedCheckedListener(
				this));
		suggestBox
				.setOnCheckedChangeListener(new SuggestReplaceCheckedListener(
						this));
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

	final void saveItem() {
		String name = nameText.getText().toString();
		String num = numText.getText().toString();
		String reason = reasonText.getText().toString();
		// Name and quantity are required; the reason may be empty.
		if (StringUtils.isEmpty(name) || StringUtils.isEmpty(num)) {
			Toast.makeText(this, "零件名称或数量不能为空！！", Toast.LENGTH_SHORT).show();

		} else {
			// The status stays empty when neither box is checked. If both were checked, JIANYI
			// would win because it is tested second.
			String dealResult = "";
			if (replacedBox.isChecked())
				dealResult = "YIHUAN";
			if (suggestBox.isChecked())
				dealResult = "JIANYI";
			List<FeasChangePartLogDto> listChangePartLogDtoDb = CustomerService
					.getInstance().getCurrent().getFeasChangePartLogDto();
			Intent intent = getIntent();
			// The JSON is parsed again here; when adding, the extra is absent and the new-record
			// branch below is taken.
			FeasChangePartLogDto item = JSON.parseObject(
					intent.getStringExtra("changePartLogJson"),
					FeasChangePartLogDto.class);
			// A record counts as new when there is no JSON, or when the parsed record has no id.
			if (intent.getStringExtra("changePartLogJson") == null || item == null
					|| item.getId() == null) {
				FeasChangePartLogDto newItem = new FeasChangePartLogDto();
				newItem.setName(name);
				// new Long throws NumberFormatException for text that is not a whole number, such
				// as 2a, and nothing here catches it.
				newItem.setNumber(new Long(num));
				// The id is the list size before the add, so a list of three records gives the new
				// one id 3.
				newItem.setId(new Long(listChangePartLogDtoDb.size()));
				newItem.setUpdateStatus(dealResult);
				newItem.setReason(reason);
				listChangePartLogDtoDb.add(newItem);
			} else {
				// The old entry is removed by the index from the position extra, and the edited
				// record is then appended at the end. An edited record therefore moves to the
				// bottom of the list.
				listChangePartLogDtoDb.remove(intent.getIntExtra("position", -1));
				item.setName(name);
				if (StringUtils.isNotEmpty(num)) {
					item.setNumber(new Long(num));
				}
				// The id is reassigned from the size after removal; editing within a three-record
				// list gives id 2.
				item.setId(new Long(listChangePartLogDtoDb.size()));
				item.setUpdateStatus(dealResult);
				item.setReason(reason);
				listChangePartLogDtoDb.add(item);

			}
			finish();
			overridePendingTransition(R.anim.push_right_in,
					R.anim.push_right_out);

		}

	}
}
