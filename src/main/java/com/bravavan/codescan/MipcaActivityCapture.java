/*
 * Scans QR codes from a camera preview. When the surface is created the camera opens and starts
 * previewing, each preview frame goes to one QRCodeReader, and a successful decode replaces the
 * text of txtResult. The camera sits in a package-visible field from surfaceCreated until onPause
 * releases it and sets it to null. Leaving through the back view or the back key finishes the
 * activity and sets MainActivity's QR label back to grey.
 */
package com.bravavan.codescan;

import android.app.Activity;
import android.graphics.Color;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import com.bravavan.flashlight.MainActivity;
import com.bravavan.flashlight.R;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.IOException;

/**
 * 二维码扫描：后置摄像头预览，每一帧按二维码解码，显示结果
 */
public class MipcaActivityCapture extends Activity implements SurfaceHolder.Callback,
		Camera.PreviewCallback, View.OnClickListener {
	Camera camera;
	private TextView txtResult;
	private QRCodeReader reader = new QRCodeReader();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.capture);
		txtResult = (TextView) findViewById(R.id.txtResult);
		((SurfaceView) findViewById(R.id.surfaceView)).getHolder().addCallback(this);
		findViewById(R.id.erweima_back).setOnClickListener(this);
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// The torch is closed before this activity opens its own camera; ScanTest expects
		// MainActivity.camera to be null and released once this method has run.
		MainActivity.closeshanguang();
		camera = Camera.open();
		try {
			camera.setPreviewDisplay(holder);
		} catch (IOException e) {
			// If attaching the display fails, only the stack trace is printed and the preview
			// callback and preview are still started.
			e.printStackTrace();
		}
		camera.setPreviewCallback(this);
		camera.startPreview();
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
	}

	@Override
	public void onPreviewFrame(byte[] data, Camera camera) {
		// The whole preview is read with no crop, so data must begin with a luminance plane of
		// width × height bytes; for 640x480 that is the first 307200 bytes.
		Camera.Size size = camera.getParameters().getPreviewSize();
		PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width,
				size.height, 0, 0, size.width, size.height, false);
		try {
			// A frame with no readable code throws ReaderException, and the text from the last
			// successful decode stays on screen.
			txtResult.setText(reader.decode(new BinaryBitmap(new HybridBinarizer(source))).getText());
		} catch (ReaderException e) {
			// 这一帧没有二维码，继续扫描
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// 离开页面释放摄像头
		if (camera != null) {
			// The callback is cleared first so that no onPreviewFrame call reaches a camera that
			// is being stopped and released.
			camera.setPreviewCallback(null);
			camera.stopPreview();
			camera.release();
			camera = null;
		}
	}

	@Override
	public void onClick(View v) {
		back();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			back();
		}
		// The back key is still handed to the default handling after back() has run.
		return super.onKeyDown(keyCode, event);
	}

	private void back() {
		// finish() does not end the activity at once, so the label color change below still runs;
		// ScanTest checks for this grey after leaving the scanner.
		finish();
		MainActivity.erweima.setTextColor(Color.parseColor("#4C4C4C"));
	}
}
