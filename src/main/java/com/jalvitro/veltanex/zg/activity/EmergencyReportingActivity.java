/*
 * Collects an emergency report made of accident-type check boxes, a description, a handling result
 * and on-site photos. Each photo goes to a millisecond-timestamped file under zg/photo on external
 * storage. When the camera returns OK, the file is handed to a background ImageSaveThread. The
 * static imageList holds the photos for the grid and is cleared on each create, and long-pressing
 * a photo offers deletion through ImageDeleteListener. The submit listener receives every check
 * box and both text fields.
 */
package com.jalvitro.veltanex.zg.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.veltanex.platform.base.BaseFeasActivity;
import com.veltanex.zgfeas.R;
import com.veltanex.zgfeas.common.PublicDialog;
import com.jalvitro.veltanex.zg.adapter.ImageListAdapter;
import com.jalvitro.veltanex.zg.model.ImageAndText;
import com.jalvitro.veltanex.zg.util.StorageUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 应急上报页面：事故类型、描述、处理结果及现场照片
 */
public class EmergencyReportingActivity extends BaseFeasActivity {
	/** 拍照请求码 */
	private static final int REQUEST_TAKE_PHOTO = 100;

	/** 现场照片列表 */
	static List<ImageAndText> imageList = new ArrayList<ImageAndText>();

	PublicDialog publicDialog;
	Handler resultHandler = new EmergencyResultHandler(this);
	Handler handler = new EmergencyReportingHandler(this);
	ImageListAdapter imageAdapter;
	GridView listView;
	/** 拍照返回的照片，非空时才压缩保存 */
	File pendingImage;
	/** 照片路径（原图与压缩图为同一文件） */
	String imageUri;
	/**
	 * imageFile is always set to the same path as imageUri in takePicture.
	 */
	String imageFile;
	/** 照片文件名 */
	String imageText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.emergency_reporting);
		goBack();
		((TextView) findViewById(R.id.txt_title)).setText(R.string.visit_emergency_title);
		publicDialog = new PublicDialog(this);
		// imageList is static and outlives the activity, so clearing it here makes each new report
		// start with no photos.
		imageList.clear();

		CheckBox checkBox1 = (CheckBox) findViewById(R.id.cb1);
		CheckBox checkBox2 = (CheckBox) findViewById(R.id.cb2);
		CheckBox checkBox3 = (CheckBox) findViewById(R.id.cb3);
		CheckBox checkBox4 = (CheckBox) findViewById(R.id.cb4);
		CheckBox checkBox5 = (CheckBox) findViewById(R.id.cb5);
		CheckBox otherCheckBox = (CheckBox) findViewById(R.id.cb_other);
		EditText descriptionEdit = (EditText) findViewById(R.id.edit_description);
		EditText handleResultEdit = (EditText) findViewById(R.id.edit_handle_result);

		// 选"其他"时取消其余选项，选前三项时取消"其他"
		otherCheckBox.setOnCheckedChangeListener(new ExclusiveCheckBoxGroupListener(this,
				checkBox1, checkBox2, checkBox3, checkBox4, checkBox5));
		// Only the first three boxes have a listener that clears "other". Boxes 4 and 5 have none,
		// so checking either of them after "other" leaves "other" checked.
		checkBox1.setOnCheckedChangeListener(new ExclusiveCheckBoxListener(this, otherCheckBox));
		checkBox2.setOnCheckedChangeListener(new ExclusiveCheckBoxListener(this, otherCheckBox));
		checkBox3.setOnCheckedChangeListener(new ExclusiveCheckBoxListener(this, otherCheckBox));

		// The submit listener is handed every check box and both text fields directly, instead of
		// looking them up itself.
		findViewById(R.id.btn_submit).setOnClickListener(new EmergencySubmitListener(this,
				checkBox1, checkBox2, checkBox3, checkBox4, checkBox5, otherCheckBox,
				descriptionEdit, handleResultEdit));
		listView = (GridView) findViewById(R.id.grid_view);
		// Registering the grid enables the long-press delete menu built in onCreateContextMenu.
		registerForContextMenu(listView);
	}

	/**
	 * 调用相机拍照，照片保存到 zg/photo 目录（布局中 btn_take_photo 的 onClick）
	 */
	public void takePicture(View v) {
		// Without mounted external storage, only a toast is shown and the camera is not started.
		if (StorageUtils.isExternalStorageMounted()) {
			File photoDir = new File(Environment.getExternalStorageDirectory(), "zg/photo");
			photoDir.mkdirs();
			// Naming files by the current time to the millisecond keeps successive photos in
			// distinct files.
			imageText = new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.CHINA).format(new Date()) + ".jpg";
			imageUri = new File(photoDir, imageText).getPath();
			imageFile = imageUri;
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			// The camera writes the full image to this file URI, so the result intent's data is
			// not read.
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(imageUri)));
			startActivityForResult(intent, REQUEST_TAKE_PHOTO);
		} else {
			Toast.makeText(this, "没有SD卡,请先安装SD卡！", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled or failed capture leaves pendingImage as it was and starts no save thread.
		if (requestCode == REQUEST_TAKE_PHOTO && resultCode == RESULT_OK) {
			pendingImage = new File(imageUri);
			new ImageSaveThread(this).start();
		}
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		// The menu has a single "删除" item, so onContextItemSelected does not check which item was
		// chosen.
		menu.add(Menu.NONE, Menu.NONE, Menu.NONE, "删除");
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		// info identifies the long-pressed grid item, and the deletion runs only when OK is
		// pressed in the confirmation.
		AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
		new AlertDialog.Builder(this).setTitle(R.string.hint)
				.setMessage("确定删除该照片吗？")
				.setPositiveButton(R.string.dialog_ok, new ImageDeleteListener(this, info))
				.setNegativeButton(R.string.cancle, null).show();
		return true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
