/*
 * Runs a screen alarm: on creation it starts the bundled alarm sound and flashes the root layout
 * between black and white through a Handler that re-posts itself every 200 ms. The return image
 * and the back key both close the screen, stop the sound and reset DiZhenYiActivity.num2 to 0.
 * onDestroy removes the pending flash message and releases the player.
 */
package com.bravavan.flashlight;

import android.app.Activity;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * 屏幕报警 actvity
 * 
 */
public class BaoJingActivity extends Activity implements View.OnClickListener{
	DiZhenYiActivity diZhenYiActivity;
	private ImageView img_fanhui;
	private MediaPlayer mediaPlayer = null;
	private RelativeLayout relat;
	//判断是不是闪烁是 黑白切换
	boolean isshanshuo=false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pingmubaojing);		
		init();
	}

	/**
	 * 初始化id,背景闪烁，播放声音
	 */
	private void init(){
		img_fanhui =(ImageView) findViewById(R.id.img_fanhui);
		img_fanhui.setOnClickListener(this);
		mediaPlayer = MediaPlayer.create(this, R.raw.alarm);
		mediaPlayer.start();
		relat =(RelativeLayout) findViewById(R.id.relat);		
		// Sent after relat is found, because handleMessage sets its background on every tick.
		handler.sendEmptyMessage(1);
	}

	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (isshanshuo) {
				relat.setBackgroundColor(Color.parseColor("#ffffff"));
			}else {
				relat.setBackgroundColor(Color.parseColor("#000000"));
			}
			isshanshuo=!isshanshuo;
			// Each color lasts 200 ms, so one black-white cycle takes 400 ms.
			handler.sendEmptyMessageDelayed(1, 200);
		}
	};
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_fanhui:
			finish();		
			DiZhenYiActivity.num2=0;
			mediaPlayer.stop();
			System.out.println(">>>>>>>>>>DiZhenYiActivity.num2:"+DiZhenYiActivity.num2);
			break;

		default:
			break;
		}
	}
	
	/**
	 * 按键返回 释放音乐
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode==KeyEvent.KEYCODE_BACK) {
			finish();
			mediaPlayer.stop();
			DiZhenYiActivity.num2=0;
			System.out.println(">>>>>>>>>>DiZhenYiActivity.num2:"+DiZhenYiActivity.num2);
		}
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * 离开时停止闪烁，释放音乐
	 */
	@Override
	protected void onDestroy() {
		handler.removeMessages(1);
		// Runs after the close paths have already stopped the player, and frees it for every way
		// the screen ends.
		mediaPlayer.release();
		super.onDestroy();
	}

}
