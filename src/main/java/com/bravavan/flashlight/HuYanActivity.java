/*
 * Fills the screen with the huyan layout; its back view only finishes the activity, and no state
 * is kept or released.
 */
package com.bravavan.flashlight;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

/**
 * 护眼灯：柔和的背景光铺满屏幕
 */
public class HuYanActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.huyan);
		findViewById(R.id.huyan_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
