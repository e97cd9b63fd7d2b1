/*
 * Shows the guanyu layout and nothing more; it keeps no state and sets no listeners.
 */
package com.bravavan.flashlight;

import android.app.Activity;
import android.os.Bundle;

/**
 * 关于：应用名称和版本
 */
public class GuanYuActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guanyu);
	}
}
