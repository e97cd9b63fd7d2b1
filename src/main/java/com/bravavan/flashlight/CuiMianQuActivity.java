/*
 * Plays a looping track from assets with a countdown sleep timer and volume controls. onCreate
 * schedules a once-a-second TimerTask, wires the views and a one-entry playlist in init, then
 * opens kisstherain.mp3 from assets, prepares it and starts looping playback. The task posts to
 * the UI thread, counts recLen down only while the player is playing, and stops playback and hides
 * the clock once it drops below zero. The volume buttons, volume keys and seek bar all act on the
 * music stream, and setVolume refreshes the seek bar from AudioManager after each change.
 */
package com.bravavan.flashlight;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bravavan.adapter.ListAdapter;
import com.bravavan.model.CuiMainModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 声音选择区域
 * 
 */
public class CuiMianQuActivity extends Activity implements View.OnClickListener {
	private ImageView back;
	private ImageView lastone, pauseonclick, next;
	// 小声，大声
	private ImageView img_xiao, img_da;
	// 音量
	private SeekBar mySeekBar;
	private TextView txtTimer;
	private ListView listView;
	private AudioManager mAudioManager;
	private int currentVolume;
	// 暂停播放
	boolean ispaue = false;
	private MediaPlayer mediaPlayer;
	private AssetManager assetManager;
	// 时间总数
	private int recLen = 900;

	/**
	 * A single Timer thread runs task; it is cancelled when the countdown ends or in onDestroy.
	 */
	Timer timer = new Timer();
	// listview的adapter
	private ListAdapter adapter = null;
	// 音频列表的arraylist
	private ArrayList<CuiMainModel> arrayList = null;
	// 第一个类
	private CuiMainModel cuiMainModel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cuimianqu);		
		// 开始计时，如果播放的时候就计时
		timer.schedule(task, 1000, 1000);
		init();
		// 初始化assetmanager对象
		assetManager = this.getAssets();
		try {
			// 生成一个新的音频播放器
			mediaPlayer = new MediaPlayer();
			// 打开音频文件
			AssetFileDescriptor afd = assetManager.openFd("kisstherain.mp3");
			// 设置数据源
			mediaPlayer.setDataSource(afd.getFileDescriptor(),
					afd.getStartOffset(), afd.getDeclaredLength());
			// 准备播放
			mediaPlayer.prepare();
			// 设置播放循环
			mediaPlayer.setLooping(true);
			// 开始播放
			mediaPlayer.start();
		} catch (IOException e) {
			// On failure the player exists but has no prepared source, so nothing plays and the
			// countdown never moves.
			e.printStackTrace();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// 离开时停止计时，释放播放器
		timer.cancel();
		mediaPlayer.release();
		// The timer task checks this field for null, so a tick already queued on the UI thread
		// stops counting after release.
		mediaPlayer = null;
		super.onDestroy();
	}

	/**
	 * 初始化控件
	 */
	private void init() {
		// 返回键
		back = (ImageView) findViewById(R.id.back);
		back.setOnClickListener(this);
		// 上一个1,暂停2，下一个3
		lastone = (ImageView) findViewById(R.id.lastone);
		pauseonclick = (ImageView) findViewById(R.id.pauseonclick);
		next = (ImageView) findViewById(R.id.next);
		lastone.setOnClickListener(this);
		pauseonclick.setOnClickListener(this);
		next.setOnClickListener(this);
		// 大，小2
		img_xiao = (ImageView) findViewById(R.id.img_xiao);
		img_da = (ImageView) findViewById(R.id.img_da);
		img_xiao.setOnClickListener(this);
		img_da.setOnClickListener(this);
		// 时间weidget
		txtTimer = (TextView) findViewById(R.id.txtTimer);

		listView = (ListView) findViewById(R.id.listView1);
		// 音频列表集合，使用listview展示
		cuiMainModel = new CuiMainModel();
		arrayList = new ArrayList<CuiMainModel>();
		cuiMainModel.setName("Kiss The Rain(雨的印记)");
		arrayList.add(cuiMainModel);
		// The list holds one entry whose name is display only; the track that plays is fixed in
		// onCreate.
		adapter = new ListAdapter(arrayList, this);
		listView.setAdapter(adapter);

		mySeekBar = (SeekBar) findViewById(R.id.SeekBar01);
		mAudioManager = (AudioManager) this
				.getSystemService(Context.AUDIO_SERVICE);
		// Needs mAudioManager and mySeekBar, both assigned just above.
		setVolume();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			// Sets MainActivity's static cuimianqu label back to #4C4C4C when leaving this screen.
			MainActivity.cuimianqu.setTextColor(Color
					.parseColor("#4C4C4C"));
			mediaPlayer.stop();
			break;
		// 暂停播放
		case R.id.pauseonclick:
			// ispaue is true while paused: the first click pauses and shows the play icon, the
			// next one resumes and shows the pause icon.
			if (!ispaue) {
				pauseonclick.setImageResource(R.drawable.cuimian_play);
				mediaPlayer.pause();
			} else {
				pauseonclick.setImageResource(R.drawable.cuimian_pauseonclick);
				mediaPlayer.start();
			}
			ispaue = !ispaue;
			break;
		// 音量-
		case R.id.img_xiao:
			// FLAG_PLAY_SOUND plays the system feedback tone; setVolume then re-reads the new
			// level into the seek bar.
			mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
					AudioManager.ADJUST_LOWER, AudioManager.FLAG_PLAY_SOUND);
			setVolume();
			break;
		// 音量+
		case R.id.img_da:
			mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
					AudioManager.ADJUST_RAISE, AudioManager.FLAG_PLAY_SOUND);
			setVolume();
			break;
		default:
			break;
		}
	}

	/**
	 * 修改音量
	 */
	private void setVolume() {
		// 最大音量
		int maxVolume = mAudioManager
				.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		// Reading the max and the current level on each call keeps the bar in step with any
		// change; for example max 15 and level 7 put the thumb at 7 of 15.
		mySeekBar.setMax(maxVolume);

		// 当前音量
		currentVolume = mAudioManager
				.getStreamVolume(AudioManager.STREAM_MUSIC);
		mySeekBar.setProgress(currentVolume);
		// Setting the listener again on each call replaces the previous one, so only one listener
		// is ever attached.
		mySeekBar.setOnSeekBarChangeListener(new SeekBarListener());
	}

	/**
	 * 计时器
	 */
	TimerTask task = new TimerTask() {
		@Override
		public void run() {
			runOnUiThread(new Runnable() { // UI thread
				@Override
				public void run() {
					// 播放器已释放（界面已销毁）时不再计时
					if (mediaPlayer != null && mediaPlayer.isPlaying()) {
						// Counting is tied to actual playback, so a paused or stopped player
						// freezes the clock.
						recLen--;
						settime();
					}
					// At recLen 0 the clock shows 00:00; the next playing tick takes it to -1, and
					// this branch cancels the timer, stops the player and hides the clock, after
					// about 901 seconds of playback.
					if (recLen < 0) {
						timer.cancel();
						pauseonclick.setImageResource(R.drawable.cuimian_play);
						mediaPlayer.stop();
						txtTimer.setVisibility(View.GONE);
					}
				}
			});
		}
	};

	/**
	 * 把int 转化为string类型的时间
	 */
	private void settime() {
		// Splits the seconds into minutes and seconds and pads each with a zero below 10: 754
		// gives 12 and 34, shown as 12:34, and 65 shows as 01:05.
		int time_fen = recLen / 60;
		int time_miao = recLen % 60;
		String fen, miao;
		if (time_fen / 10 == 0) {
			fen = "0" + time_fen;
		} else {
			fen = time_fen + "";
		}
		if (time_miao / 10 == 0) {
			miao = "0" + time_miao;
		} else {
			miao = time_miao + "";
		}
		txtTimer.setText(fen + ":" + miao);
	}

	/**
	 * 按键返回
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back branch does not return, so super.onKeyDown still runs its default back handling
		// afterwards.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			MainActivity.cuimianqu.setTextColor(Color
					.parseColor("#4C4C4C"));
			mediaPlayer.stop();
		}
		// The volume keys change the music volume here, then refresh the seek bar from it.
		if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
			mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
					AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
			setVolume();
			// Returning true consumes the key, so the default handling does not change the volume
			// a second time.
			return true;
		}
		if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
			mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
					AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
			setVolume();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	class SeekBarListener implements SeekBar.OnSeekBarChangeListener {

		@Override
		public void onProgressChanged(SeekBar seekBar, int progress,
				boolean fromUser) {
			// Only user drags write the volume. setProgress calls from setVolume report fromUser
			// as false, so refreshing the bar never feeds back into AudioManager. Flag 0 shows no
			// UI and plays no sound.
			if (fromUser == true) {
				int SeekPosition = seekBar.getProgress();
				mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
						SeekPosition, 0);
			}
		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {

		}

		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {

		}
	}
}
