/*
 * Displays only the yijianfankui layout; the settings screen opens it from its yijian row.
 */
package com.bravavan.flashlight;

import android.app.Activity;
import android.os.Bundle;

public class YiJianActivity extends Activity{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.yijianfankui);
	}
}
