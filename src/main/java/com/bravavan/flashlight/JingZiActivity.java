/*
 * Shows a live preview from the front camera. The camera opens in surfaceCreated and is stopped
 * and released in onPause, while the back view only finishes the activity. The camera field is the
 * only state this activity holds.
 */
package com.bravavan.flashlight;

import android.app.Activity;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import java.io.IOException;

/**
 * 镜子：前置摄像头预览铺满屏幕，离开时释放
 */
public class JingZiActivity extends Activity implements SurfaceHolder.Callback {
	Camera camera;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jingzi);
		((SurfaceView) findViewById(R.id.surfaceView)).getHolder().addCallback(this);
		findViewById(R.id.jingzi_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// 找前置摄像头
		int id = 0;
		// id starts at 0, so with no front-facing camera the first camera is used, and when
		// several face front the loop keeps the last one it finds.
		Camera.CameraInfo info = new Camera.CameraInfo();
		for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
			Camera.getCameraInfo(i, info);
			if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
				id = i;
			}
		}
		// As in the QR scanner, the torch is closed before this activity opens a camera for
		// itself.
		MainActivity.closeshanguang();
		camera = Camera.open(id);
		try {
			camera.setPreviewDisplay(holder);
		} catch (IOException e) {
			e.printStackTrace();
		}
		camera.startPreview();
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
	}

	@Override
	protected void onPause() {
		super.onPause();
		// 离开页面释放摄像头
		if (camera != null) {
			// After this the field is null, and only another surfaceCreated call opens a camera
			// again.
			camera.stopPreview();
			camera.release();
			camera = null;
		}
	}
}
