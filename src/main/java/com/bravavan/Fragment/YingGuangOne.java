/*
 * Makes the first glow stick blink by swapping which of two star images is visible every 200 ms.
 * onCreateView inflates the page, onActivityCreated looks up both images and sends the first
 * message, and the Handler re-posts message 1 to itself so each tick toggles the pair and
 * schedules the next one. isStarOne is the shared state that picks the visible image.
 * onDestroyView removes the pending message to end the loop.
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
 * 第一个萤光棒
 * 
 */
public class YingGuangOne extends Fragment {
	/**
	 * Starts true, so the first tick shows the first star and hides the second; it is flipped
	 * after every tick.
	 */
	private Boolean isStarOne = true;
	private ImageView lightsticksstarone_one, lightsticksstartwo_one;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.yingone, null);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		View v = getView();

		lightsticksstarone_one = (ImageView) v
				.findViewById(R.id.lightsticksstarone_one);
		lightsticksstartwo_one = (ImageView) v
				.findViewById(R.id.lightsticksstartwo_one);
		// Both image fields must be set before this first message, because handleMessage
		// dereferences them.
		handler.sendEmptyMessage(1);
	}

	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (isStarOne) {
				lightsticksstarone_one.setVisibility(View.VISIBLE);
				lightsticksstartwo_one.setVisibility(View.GONE);
			} else {
				lightsticksstarone_one.setVisibility(View.GONE);
				lightsticksstartwo_one.setVisibility(View.VISIBLE);
			}
			isStarOne = !isStarOne;
			// Each image stays visible for 200 ms, so one full blink cycle takes 400 ms.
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
