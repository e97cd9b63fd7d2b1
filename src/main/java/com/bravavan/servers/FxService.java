/*
 * While it runs, shows a floating switch image over other apps and turns the torch on or off
 * through MainActivity's static methods each time it is tapped. isOpen is kept only here, starts
 * as false and flips on every tap; it is never read back from MainActivity. Destroying the service
 * removes the view and closes the torch.
 */
package com.bravavan.servers;

import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.IBinder;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bravavan.flashlight.MainActivity;
import com.bravavan.flashlight.R;

/**
 * 悬浮开关：服务运行时在其它应用之上显示一个开关，点击开关闪光灯
 */
public class FxService extends Service {
	private WindowManager mWindowManager;
	private ImageView mFloatView;
	private boolean isOpen = false;

	@Override
	public void onCreate() {
		super.onCreate();
		mWindowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
		// TYPE_APPLICATION_OVERLAY needs the draw-over-other-apps permission, and
		// FLAG_NOT_FOCUSABLE lets key input keep going to the app underneath.
		WindowManager.LayoutParams params = new WindowManager.LayoutParams(
				WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
				WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
		// The switch sits in the top-left corner, because no x or y offset is set.
		params.gravity = Gravity.LEFT | Gravity.TOP;
		mFloatView = new ImageView(this);
		mFloatView.setImageResource(R.drawable.sd_kaiguan);
		mFloatView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				isOpen = !isOpen;
				if (isOpen) {
					MainActivity.openshanguang();
					mFloatView.setImageResource(R.drawable.sd_kaiguan_down);
				} else {
					MainActivity.closeshanguang();
					mFloatView.setImageResource(R.drawable.sd_kaiguan);
				}
			}
		});
		mWindowManager.addView(mFloatView, params);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// This removes the same view that onCreate added.
		mWindowManager.removeView(mFloatView);
		MainActivity.closeshanguang();
	}

	@Override
	public IBinder onBind(Intent intent) {
		// The service is only started, never bound, so binding returns null.
		return null;
	}
}
