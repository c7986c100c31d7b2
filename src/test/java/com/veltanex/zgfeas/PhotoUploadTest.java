/*
 * Tests the visit photo screen under Robolectric. A fake camera step writes a real JPEG to the
 * path the app puts in the capture intent and hands back the result. The tests then check
 * thumbnails, the upload confirm dialog, what the test server stores, the customer's remaining
 * picture quota, refusals, an unreadable reply and the offline fallback. Before each test,
 * clearQueue empties the static pending-picture list, which outlives activities, and registers
 * MediaProvider for the media authority.
 */
package com.veltanex.zgfeas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.jalvitro.veltanex.zg.activity.CustomerInfoActivity;
import com.jalvitro.veltanex.zg.activity.PutDisplayActivity;
import com.jalvitro.veltanex.zg.helper.CustomerService;
import com.veltanex.platform.http.FeasRequest;
import com.veltanex.platform.http.FeasRequestService;
import com.veltanex.zgfeas.common.ApiUrls;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.List;

/** 拜访拍照与照片上传。 */
public class PhotoUploadTest extends FeasTestBase {

	/**
	 * getDeclaredField reads the private static field by name; if it is renamed, this throws
	 * NoSuchFieldException and every test in the class fails before it starts.
	 */
	@Before
	public void clearQueue() throws Exception {
		// 待上传队列是静态的，测试之间清空
		Field queue = PutDisplayActivity.class.getDeclaredField("pictureList");
		queue.setAccessible(true);
		((List<?>) queue.get(null)).clear();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Any content-resolver call to MediaStore.AUTHORITY in these tests now reaches
		// MediaProvider below.
		Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
	}

	/** 登录后扫码进入客户 101 的拜访页，点拍照按钮进入拍照上传页。 */
	private PutDisplayActivity openPhotoScreen() {
		CustomerInfoActivity visit = openVisit("scan");
		click(visit, R.id.btn_photo);
		return follow(visit, PutDisplayActivity.class);
	}

	/** 点拍照，模拟相机把照片写到指定文件并返回 RESULT_OK，返回文件路径。 */
	static String takePhoto(Activity activity) throws Exception {
		click(activity, R.id.btn_take_photo);
		ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
		// The app must start the camera with request code 100 and ACTION_IMAGE_CAPTURE; the result
		// below is delivered for this same intent.
		assertEquals(100, started.requestCode);
		Intent camera = started.intent;
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		String path = ((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath();
		assertTrue(path.contains("/zg/photo/"));
		// A 400x300 JPEG is really written, so the file exists with a nonzero size, which the
		// upload test checks.
		try (FileOutputStream out = new FileOutputStream(path)) {
			Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
		Thread.sleep(2); // 文件名按毫秒生成
		return path;
	}

	/** 系统媒体库（应用之外）：旧版应用交给相机的文件地址由它登记，这里原样返回。 */
	static class MediaProvider extends ContentProvider {
		@Override
		public Bundle call(String method, String arg, Bundle extras) {
			Bundle out = new Bundle();
			out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
			return out;
		}

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
			return null;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	private static void confirmUpload(Activity activity) {
		click(activity, R.id.btn_upload);
		assertEquals("确定上传图片吗？", shadowOf(latestDialog()).getMessage().toString());
		latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
	}

	@Test
	public void twoPicturesAreUploadedAndLowerTheQuota() throws Exception {
		PutDisplayActivity screen = openPhotoScreen();
		// A cancelled capture: the button is disabled while the camera is open and enabled again
		// after RESULT_CANCELED, and no photo is added, as the later count of two shows.
		click(screen, R.id.btn_take_photo);
		assertFalse(screen.findViewById(R.id.btn_take_photo).isEnabled());
		shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
		assertTrue(screen.findViewById(R.id.btn_take_photo).isEnabled());
		String first = takePhoto(screen);
		String second = takePhoto(screen);
		GridView grid = (GridView) screen.findViewById(R.id.grid_view);
		// Thumbnails may appear later, so wait for both grid cells and for a bitmap in the first
		// one.
		waitUntil("缩略图", () -> grid.getChildCount() == 2
				&& ((ImageView) grid.getChildAt(0).findViewById(R.id.image)).getDrawable() instanceof BitmapDrawable);
		String firstName = first.substring(first.lastIndexOf('/') + 1);
		assertEquals(firstName, ((TextView) grid.getChildAt(0).findViewById(R.id.text)).getText().toString());

		// Counts are taken relative to before, since the server may already hold pictures; the two
		// new ones arrive in capture order.
		int before = server.pictures().size();
		confirmUpload(screen);
		waitUntil("上传成功", () -> screen.getString(R.string.upload_success).equals(ShadowToast.getTextOfLatestToast()));
		List<JSONObject> pictures = server.pictures();
		assertEquals(before + 2, pictures.size());
		assertEquals("101", pictures.get(before).getString("customerId"));
		assertEquals(firstName, pictures.get(before).getString("fileName"));
		assertEquals(ApiUrls.visitSn, pictures.get(before).getString("visitSn"));
		assertEquals(second.substring(second.lastIndexOf('/') + 1), pictures.get(before + 1).getString("fileName"));
		assertTrue(pictures.get(before + 1).getIntValue("size") > 0);
		// Customer 101 may upload 5 pictures, so two uploads leave 5 - 2 = 3.
		assertEquals(Long.valueOf(3), CustomerService.getInstance().getCurrent().getCanUploadPicNum());
		assertEquals(0, grid.getAdapter().getCount());
	}

	@Test
	public void noPictureOrTooManyPicturesAreRefused() throws Exception {
		PutDisplayActivity screen = openPhotoScreen();
		click(screen, R.id.btn_upload);
		assertEquals("没有可上传的照片，请您拍照后再上传！！", ShadowToast.getTextOfLatestToast());
		for (int i = 0; i < 6; i++) { // 客户 101 最多可传 5 张
			takePhoto(screen);
		}
		// Six photos exceed the quota of 5, so the upload is refused with a toast and no confirm
		// dialog is ever shown.
		click(screen, R.id.btn_upload);
		assertEquals("上传照片数大于最多可上传照片数，无法上传！！", ShadowToast.getTextOfLatestToast());
		assertNull(latestDialog());
	}

	@Test
	public void unreadableReplyStopsTheProgress() throws Exception {
		PutDisplayActivity screen = openPhotoScreen();
		takePhoto(screen);
		// Makes the server answer status 200 with the body "oops"; restartServer sits in finally,
		// so it runs even if the wait below fails.
		answerAll(200, "oops");
		try {
			confirmUpload(screen);
			waitUntil("系统错误", () -> "系统错误".equals(ShadowToast.getTextOfLatestToast()));
		} finally {
			restartServer();
		}
		// The latest dialog must be dismissed once the error is reported.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void networkFailureSavesTheUploadsOffline() throws Exception {
		PutDisplayActivity screen = openPhotoScreen();
		String first = takePhoto(screen);
		String second = takePhoto(screen);
		stopServer();
		try {
			confirmUpload(screen);
			AlertDialog confirm = latestDialog();
			// The confirm dialog is remembered, so the wait only ends when a different dialog, the
			// offline prompt, is showing.
			waitUntil("离线提示", () -> latestDialog() != confirm && latestDialog().isShowing());
			assertEquals("当前网络不稳定，是否离线？？", shadowOf(latestDialog()).getTitle().toString());
			latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			waitUntil("保存离线后关闭", screen::isFinishing);
		} finally {
			restartServer();
		}
		List<FeasRequest> offline = new FeasRequestService()
				.findByOffLineAndNofFinish(server.user("zhangsan").getLong("id"));
		// One offline row per photo, in capture order, each holding the full file path returned by
		// takePhoto.
		assertEquals(2, offline.size());
		assertEquals(first, offline.get(0).getFileName());
		assertEquals(second, offline.get(1).getFileName());
		assertTrue(offline.get(1).getUrl().contains(ApiUrls.savePicturePath + "?customerId=101&fileName="));
		// Saving offline lowers the quota as an upload does: 5 - 2 = 3.
		assertEquals(Long.valueOf(3), CustomerService.getInstance().getCurrent().getCanUploadPicNum());
	}
}
