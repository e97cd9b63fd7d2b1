/*
 * Blinks the third glow stick by alternating the visibility of two star images on a 200 ms
 * self-reposting Handler loop. onCreateView inflates the page, onActivityCreated finds both images
 * and sends message 1, and each handled message toggles the pair, flips isStarOne and posts the
 * next one. onDestroyView removes any pending message 1, which stops the loop until the view is
 * rebuilt.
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
 * 第三个萤光棒
 * 
 */
public class YingGuangThree extends Fragment {
	/**
	 * Decides which star the next tick shows; true at start, so the first star appears first.
	 */
	private Boolean isStarOne = true;
	private ImageView lightsticksstarone_three, lightsticksstartwo_three;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.yingthree, null);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		View v = getView();

		lightsticksstarone_three = (ImageView) v
				.findViewById(R.id.lightsticksstarone_three);
		lightsticksstartwo_three = (ImageView) v
				.findViewById(R.id.lightsticksstartwo_three);
		// Sent only after both images are found, since the handler uses them on every tick.
		handler.sendEmptyMessage(1);
	}

	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (isStarOne) {
				lightsticksstarone_three.setVisibility(View.VISIBLE);
				lightsticksstartwo_three.setVisibility(View.GONE);
			} else {
				lightsticksstarone_three.setVisibility(View.GONE);
				lightsticksstartwo_three.setVisibility(View.VISIBLE);
			}
			isStarOne = !isStarOne;
			// Re-posting keeps the blink alive; 200 ms per state gives a 400 ms cycle.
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
