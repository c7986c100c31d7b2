/*
 * Turns a captured photo into a stored attachment for EmergencyReportingActivity. It decodes the
 * image at imageUri, scales it to 30% per side and writes it to imageFile as a JPEG at quality 95.
 * It then adds the entry to the static imageList and sends message 4 so the handler refreshes the
 * list.
 */
package com.jalvitro.veltanex.zg.activity;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.jalvitro.veltanex.zg.helper.BitmapUtils;
import com.jalvitro.veltanex.zg.model.ImageAndText;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

class ImageSaveThread extends Thread {
	final EmergencyReportingActivity activity;
	
	ImageSaveThread(EmergencyReportingActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		Bitmap bitmap = null;

		if (bitmap == null && this.activity.pendingImage != null) {

			bitmap = BitmapUtils.decodeUri(this.activity.imageUri);

			int w = bitmap.getWidth();
			int h = bitmap.getHeight();
			Matrix matrix = new Matrix();
			// For example, a 3000×2000 image becomes 900×600.
			matrix.postScale(0.3f, 0.3f);
			Bitmap resizeBmp = Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix,
					false);
			try {

				FileOutputStream out = new FileOutputStream(
						this.activity.imageFile);
				if (resizeBmp
						.compress(Bitmap.CompressFormat.JPEG, 95, out)) {
					out.flush();
				}
				out.close();
				EmergencyReportingActivity.imageList.add(new ImageAndText(this.activity.imageUri,this.activity.imageText));
				this.activity.handler.sendEmptyMessage(4);

				// The bitmaps are recycled only after compress has finished with resizeBmp. An
				// exception skips the list update and the message.
				if (!bitmap.isRecycled()) {
					bitmap.recycle();
				}

				if (!resizeBmp.isRecycled()) {
					resizeBmp.recycle();
				}

			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
