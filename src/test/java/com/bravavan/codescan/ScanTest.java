/*
 * Runs the QR flow end to end under Robolectric. It starts MainActivity in flash mode with the
 * switch on, taps the QR label and builds the capture activity from the intent that tap started.
 * It then fires the surface callbacks by hand, feeds synthetic preview frames and checks the
 * decoded text. Last, it presses back and pauses the activity to check that the camera is released
 * and the label is grey again. The static flags are set before the main activity is built.
 */
package com.bravavan.codescan;

import android.content.Intent;
import android.graphics.Color;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.TextView;

import com.bravavan.flashlight.MainActivity;
import com.bravavan.flashlight.MyMatrixView;
import com.bravavan.flashlight.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.Arrays;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ScanTest {

	/** 640x480 NV21 预览帧，白底，可在中间放一个二维码 */
	static byte[] frame(String text) throws Exception {
		// An NV21 frame holds a full luminance plane followed by half as many chroma bytes, so 640
		// × 480 × 3 / 2 = 460800 bytes; filling with 255 makes every pixel white.
		byte[] data = new byte[640 * 480 * 3 / 2];
		Arrays.fill(data, (byte) 255);
		if (text != null) {
			// The 400x400 code is centred in the luminance plane: 120 + 400 + 120 = 640 across and
			// 40 + 400 + 40 = 480 down.
			BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 400, 400);
			for (int y = 0; y < 400; y++) {
				for (int x = 0; x < 400; x++) {
					// A dark module becomes 0 and a light one 255; for example the code's top-left
					// pixel lands at 40 × 640 + 120 = 25720.
					data[(y + 40) * 640 + x + 120] = (byte) (m.get(x, y) ? 0 : 255);
				}
			}
		}
		return data;
	}

	@Test
	public void previewFramesAreDecodedAndBackGreysTheLabel() throws Exception {
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(500, 0));
		MainActivity.Mysd_leixi = 2;
		MyMatrixView.kaiguan = true;
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		MyMatrixView view = main.findViewById(R.id.MyMatrixView);
		// The dial is drawn once before the torch camera is read, and the next assertion expects
		// that camera to be open.
		view.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(view.getWidth(), view.getHeight(), android.graphics.Bitmap.Config.ARGB_8888)));
		android.hardware.Camera torch = MainActivity.camera;
		assertNotNull(torch);
		MainActivity.erweima.performClick();
		// getNextStartedActivity takes the intent recorded by the click, and that intent is then
		// used to build the capture activity.
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(Color.parseColor("#FF6D1F"), MainActivity.erweima.getCurrentTextColor());
		assertFalse(MyMatrixView.kaiguan);

		ActivityController<MipcaActivityCapture> controller = Robolectric.buildActivity(MipcaActivityCapture.class, intent).setup();
		MipcaActivityCapture capture = controller.get();
		SurfaceView surface = capture.findViewById(R.id.surfaceView);
		// Robolectric creates no real surface, so every registered callback, the capture activity
		// included, gets surfaceCreated by hand.
		for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
			callback.surfaceCreated(surface.getHolder());
		}
		assertTrue(shadowOf(capture.camera).isPreviewing());
		// 手电筒的摄像头先放开
		assertNull(MainActivity.camera);
		assertTrue(shadowOf(torch).isReleased());
		TextView result = capture.findViewById(R.id.txtResult);
		// A blank white frame decodes to nothing, so the result text stays empty.
		shadowOf(capture.camera).invokePreviewCallback(frame(null));
		assertEquals("", result.getText().toString());
		shadowOf(capture.camera).invokePreviewCallback(frame("hello 123"));
		assertEquals("hello 123", result.getText().toString());

		// The camera is kept in a local variable first, because onPause sets capture.camera to
		// null.
		android.hardware.Camera camera = capture.camera;
		capture.findViewById(R.id.erweima_back).performClick();
		// The back click only finishes the activity; the camera is released once the controller
		// pauses it.
		controller.pause();
		assertTrue(capture.isFinishing());
		assertTrue(shadowOf(camera).isReleased());
		assertEquals(Color.parseColor("#4C4C4C"), MainActivity.erweima.getCurrentTextColor());
	}
}
