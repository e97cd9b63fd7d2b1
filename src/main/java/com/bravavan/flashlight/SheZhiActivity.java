/*
 * Settings screen: every toggle image and row layout uses this activity as its click listener, and
 * onClick dispatches on the view id. Each toggle keeps a Boolean flag that picks which drawable to
 * show and then flips. One toggle also starts or stops FxService, and two rows open other
 * activities. The back image and the back key both finish the screen. The flags exist only in
 * fields and start true on every creation.
 */
package com.bravavan.flashlight;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bravavan.servers.FxService;

public class SheZhiActivity extends Activity implements View.OnClickListener {
	private ImageView img_xitong, img_kuaisu, img_pingmu, img_off_on,
			img_suoping, shezhi_back, img_yaohuang;
	/**
	 * True means the next click switches that toggle to the "yes" drawable; the flag then turns
	 * false.
	 */
	private Boolean isimg_xitong = true, isimg_kuaisu = true,
			isimg_pingmug = true, isimg_off_on = true, isimg_suoping = true;
	private RelativeLayout relat_yaohuang;
	private RelativeLayout bangzhu, gengxin, banben, yijian, guanyu, pingfen,
			tuijian;
	/**
	 * True means the next row click applies the fixed gray background and the up arrow.
	 */
	private Boolean isyaohuang = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shezhi);
		init();
	}

	/**
	 * Must run after setContentView, because findViewById searches the inflated shezhi layout and
	 * the casts expect those view types.
	 */
	private void init() {

		img_xitong = (ImageView) findViewById(R.id.img_xitong);
		img_kuaisu = (ImageView) findViewById(R.id.img_kuaisu);
		img_pingmu = (ImageView) findViewById(R.id.img_pingmu);
		img_off_on = (ImageView) findViewById(R.id.img_off_on);
		img_suoping = (ImageView) findViewById(R.id.img_suoping);

		img_xitong.setOnClickListener(this);
		img_kuaisu.setOnClickListener(this);
		img_pingmu.setOnClickListener(this);
		img_off_on.setOnClickListener(this);
		img_suoping.setOnClickListener(this);

		shezhi_back = (ImageView) findViewById(R.id.shezhi_back);
		shezhi_back.setOnClickListener(this);

		relat_yaohuang = (RelativeLayout) findViewById(R.id.relat_yaohuang);
		relat_yaohuang.setOnClickListener(this);

		//find id
		bangzhu = (RelativeLayout) findViewById(R.id.bangzhu);
		gengxin = (RelativeLayout) findViewById(R.id.gengxin);
		banben = (RelativeLayout) findViewById(R.id.banben);
		yijian = (RelativeLayout) findViewById(R.id.yijian);
		guanyu = (RelativeLayout) findViewById(R.id.guanyu);
		pingfen = (RelativeLayout) findViewById(R.id.pingfen);
		tuijian = (RelativeLayout) findViewById(R.id.tuijian);
		//add click event
		bangzhu.setOnClickListener(this);
		gengxin.setOnClickListener(this);
		banben.setOnClickListener(this);
		yijian.setOnClickListener(this);
		guanyu.setOnClickListener(this);
		pingfen.setOnClickListener(this);
		tuijian.setOnClickListener(this);
		
		// img_yaohuang gets no listener of its own; only its drawable is swapped, from the
		// relat_yaohuang case.
		img_yaohuang = (ImageView) findViewById(R.id.img_yaohuang);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.img_xitong:
			// Example: the first click sees true, shows ic_togglebtn_yes and stores false; the
			// second click shows ic_togglebtn_no and stores true again.
			if (isimg_xitong) {
				img_xitong.setImageResource(R.drawable.ic_togglebtn_yes);
			} else {
				img_xitong.setImageResource(R.drawable.ic_togglebtn_no);
			}
			// The flip comes after the image swap so that the next click takes the other branch.
			isimg_xitong = isimg_xitong ? false : true;
			break;
		case R.id.shezhi_back:
			this.finish();
			break;

		case R.id.img_kuaisu:
			if (isimg_kuaisu) {
				img_kuaisu.setImageResource(R.drawable.ic_togglebtn_yes);
			} else {
				img_kuaisu.setImageResource(R.drawable.ic_togglebtn_no);
			}
			isimg_kuaisu = isimg_kuaisu ? false : true;
			break;

		case R.id.img_pingmu:
			if (isimg_pingmug) {
				img_pingmu.setImageResource(R.drawable.ic_togglebtn_yes);
			} else {
				img_pingmu.setImageResource(R.drawable.ic_togglebtn_no);
			}
			isimg_pingmug = isimg_pingmug ? false : true;
			break;

		case R.id.img_off_on:
			// Both branches use an explicit Intent for FxService, so stopService addresses the
			// same component that startService launched.
			if (isimg_off_on) {
				img_off_on.setImageResource(R.drawable.ic_togglebtn_yes);
				Intent i=new Intent(SheZhiActivity.this,FxService.class);
				startService(i);
			} else {
				img_off_on.setImageResource(R.drawable.ic_togglebtn_no);
				Intent i=new Intent(SheZhiActivity.this,FxService.class);
				stopService(i);
			}
			isimg_off_on = isimg_off_on ? false : true;
			break;

		case R.id.img_suoping:
			if (isimg_suoping) {
				img_suoping.setImageResource(R.drawable.ic_togglebtn_yes);
			} else {
				img_suoping.setImageResource(R.drawable.ic_togglebtn_no);
			}
			isimg_suoping = isimg_suoping ? false : true;
			break;

		case R.id.relat_yaohuang:
			// The expanded state uses a fixed color; the other branch restores the selector_shezhi
			// background resource.
			if (isyaohuang) {
				relat_yaohuang.setBackgroundColor(
						Color.parseColor("#E6E3E3"));				
				
				img_yaohuang.setImageResource(R.drawable.ic_btn_up);
			} else {
				relat_yaohuang
						.setBackgroundResource(R.drawable.selector_shezhi);
				
				img_yaohuang.setImageResource(R.drawable.ic_btn_down);
			}
			isyaohuang = isyaohuang ? false : true;
			break;

		case R.id.yijian:
			Intent yijianIntent=new Intent();
			// setClass with this activity as context makes the Intent explicit for YiJianActivity.
			yijianIntent.setClass(SheZhiActivity.this, YiJianActivity.class);
			startActivity(yijianIntent);
			break;
			
		case R.id.guanyu:
			Intent guanyuIntent=new Intent();
			guanyuIntent.setClass(SheZhiActivity.this, GuanYuActivity.class);
			startActivity(guanyuIntent);
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// After finish(), the key event is still passed to super, and super's result is returned.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.finish();// 点击返回按钮，就结束Activity
		}

		return super.onKeyDown(keyCode, event);
	}
}
