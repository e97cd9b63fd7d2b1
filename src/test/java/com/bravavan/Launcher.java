/*
 * Runs MainActivity under Robolectric on a 360x640dp xxhdpi screen with native graphics, using a
 * launcher intent, then draws the window's decor view into a bitmap. The test asserts nothing and
 * passes as long as startup, drawing and writing the file do not throw.
 */
package com.bravavan;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.bravavan.flashlight.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.FileOutputStream;

/**
 * 启动应用：在 Robolectric 中像桌面一样启动 MainActivity，把屏幕存为 target/main.png
 * mvn -B test -Dtest=Launcher
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class Launcher {
	@Test
	public void start() throws Exception {
		// 宿主的部分：给声音一个时长
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(500, 0));
		Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		// setup() takes the activity through create, start, post-create, resume and visible, so
		// the decor view has been laid out before it is measured below.
		MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
		View decor = activity.getWindow().getDecorView();
		// createBitmap throws on a width or height of zero, so this step relies on setup having
		// given the window a size.
		Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		// The target directory must already exist, as it does in a Maven build; try-with-resources
		// closes the stream even if compress throws.
		try (FileOutputStream out = new FileOutputStream("target/main.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("MainActivity started: target/main.png");
	}
}
