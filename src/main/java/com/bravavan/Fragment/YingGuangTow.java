/*
 * Drives the second glow stick's blink through a Handler that re-posts message 1 every 200 ms and
 * on each tick swaps which of two star images is visible. onActivityCreated binds both images and
 * starts the loop, isStarOne carries the state between ticks, and onDestroyView clears the queued
 * message so no tick runs against a destroyed view.
 */
package com.bravavan.Fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bravavan.flashlight.R;

/**
 * 第二个荧光棒
 * 
 */
public class YingGuangTow extends Fragment {
	/**
	 * True at start, so the first tick shows the first star; flipped after each tick.
	 */
	private Boolean isStarOne = true;
	private ImageView lightsticksstarone_tow, lightsticksstartwo_tow;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.yingtow, null);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		View v = getView();

		lightsticksstarone_tow = (ImageView) v
				.findViewById(R.id.lightsticksstarone_tow);
		lightsticksstartwo_tow = (ImageView) v
				.findViewById(R.id.lightsticksstartwo_tow);
		// Must follow both lookups, because handleMessage touches both images immediately.
		handler.sendEmptyMessage(1);
	}

	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (isStarOne) {
				lightsticksstarone_tow.setVisibility(View.VISIBLE);
				lightsticksstartwo_tow.setVisibility(View.GONE);
			} else {
				lightsticksstarone_tow.setVisibility(View.GONE);
				lightsticksstartwo_tow.setVisibility(View.VISIBLE);
			}
			isStarOne = !isStarOne;
			// The next tick comes 200 ms later, so each star shows for 200 ms.
			handler.sendEmptyMessageDelayed(1, 200);
		}
	};

	@Override
	public void onDestroyView() {
		// 页面的 view 销毁时停止闪烁，重建时 onActivityCreated 再开始
		handler.removeMessages(1);
		super.onDestroyView();
	}
}
