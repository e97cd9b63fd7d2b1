/*
 * Shows three fragment pages in a ViewPager that the user swipes between, plus a back view that
 * finishes the activity. The fragments are created once for each activity instance and returned by
 * index, so the order of the array is the order of the pages.
 */
package com.bravavan.flashlight;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.bravavan.Fragment.YingGuangOne;
import com.bravavan.Fragment.YingGuangThree;
import com.bravavan.Fragment.YingGuangTow;

/**
 * 荧光棒：三页，左右滑动切换
 */
public class YingGuangActivity extends FragmentActivity {
	/**
	 * getItem hands back these same instances instead of creating new ones, and getCount follows
	 * the length of the array.
	 */
	private Fragment[] fragments = { new YingGuangOne(), new YingGuangTow(), new YingGuangThree() };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.yingguang);
		ViewPager viewPager = (ViewPager) findViewById(R.id.viewPager);
		viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
			@Override
			public Fragment getItem(int position) {
				return fragments[position];
			}

			@Override
			public int getCount() {
				return fragments.length;
			}
		});
		findViewById(R.id.yingguang_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
