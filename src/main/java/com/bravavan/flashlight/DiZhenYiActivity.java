/*
 * Holds only one static counter shared between screens; MainActivityTest expects the alarm
 * screen's back button to reset it.
 */
package com.bravavan.flashlight;

import android.app.Activity;

/**
 * 地震仪：没有页面启动它，只留报警页面清零的计数
 */
public class DiZhenYiActivity extends Activity {
	public static int num2 = 0;
}
