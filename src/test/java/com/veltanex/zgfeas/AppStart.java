/*
 * Sets the feas.server system property to the stub server's URL before the launcher activity is
 * built. printTexts walks the view tree depth first and prints each visible TextView's text, or
 * its hint in parentheses when the text is empty.
 */
package com.veltanex.zgfeas;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.veltanex.stub.FeasServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 启动应用（README 的启动命令）：先启动替身服务器，再由 Robolectric 按清单启动入口 Activity，
 * 打印首屏文字并把截图保存到 target/first-screen.png。
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

	@Test
	public void start() throws Exception {
		// Port 0 lets the stub server pick a free port, and baseUrl reports the port it chose.
		FeasServer server = FeasServer.start(0);
		System.setProperty("feas.server", server.baseUrl());
		System.out.println("替身服务器: " + server.baseUrl());
		Context context = RuntimeEnvironment.getApplication();
		System.out.println("Application: " + context.getClass().getName());
		// The launch intent comes from the manifest's launcher entry; its component class is
		// loaded and checked to be an Activity subclass.
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		// setup() drives the activity through create, start, post-create, resume and visible, so
		// the first screen exists before it is printed and drawn.
		Activity activity = Robolectric.buildActivity(launcher, intent).setup().get();
		System.out.println("入口 Activity: " + launcher.getName());
		View root = activity.getWindow().getDecorView();
		printTexts(root);
		// The decor view is measured and laid out at exactly 480x800, so it fills the bitmap of
		// the same size.
		root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 480, 800);
		Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File file = new File("target/first-screen.png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			// PNG is lossless, so the quality value of 100 has no effect on the output.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("截图: " + file.getAbsolutePath());
		server.stop();
	}

	private static void printTexts(View view) {
		if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
			CharSequence text = ((TextView) view).getText();
			CharSequence hint = ((TextView) view).getHint();
			// A TextView is printed when it has text or any non-null hint, even an empty hint.
			if (text.length() > 0 || hint != null) {
				System.out.println("  " + view.getClass().getSimpleName() + ": " + (text.length() > 0 ? text : "(" + hint + ")"));
			}
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				printTexts(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
