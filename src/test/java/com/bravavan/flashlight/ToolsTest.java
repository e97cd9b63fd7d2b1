/*
 * Opens the secondary screens of the app under Robolectric and checks how each one reacts to
 * clicks, drags, timers and lifecycle calls. Most tests start from MainActivity or build a screen
 * directly, act through performClick or synthetic events, and then read back drawables, started
 * activities and services, the MediaPlayer, the camera shadow or handler queues. The shared
 * helpers cover what Robolectric does not do on its own: naming an image by resource id, advancing
 * looper time, raising surface callbacks and synthesising a vertical drag. Static fields of
 * MainActivity, such as camera and cuimianqu, carry state between the screens and are checked
 * directly.
 */
package com.bravavan.flashlight;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bravavan.Fragment.YingGuangOne;
import com.bravavan.Fragment.YingGuangThree;
import com.bravavan.Fragment.YingGuangTow;
import com.bravavan.codescan.MipcaActivityCapture;
import com.bravavan.servers.FxService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadow.api.Shadow;

import java.time.Duration;
import java.util.TimerTask;

import static com.bravavan.flashlight.MainActivityTest.get;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ToolsTest {
	MainActivity main;

	@Before
	public void setUp() {
		// Every media source gets a 2000 ms duration, so the shadowed MediaPlayer can prepare and
		// play without real audio.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(2000, 0));
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/**
	 * Returns the resource id that the ImageView's drawable was inflated from, so icon swaps can
	 * be compared with R.drawable ids.
	 */
	static int image(View v) {
		return shadowOf(((ImageView) v).getDrawable()).getCreatedFromResId();
	}

	static void idle(long ms) {
		// Moves the main looper clock forward by ms and runs every message that falls due within
		// that span.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/**
	 * Robolectric creates no real surface, so each callback registered on the fake holder is
	 * called by hand, as the screen would expect when its preview surface appears.
	 */
	static void surfaceCreated(Activity activity) {
		SurfaceView surface = activity.findViewById(R.id.surfaceView);
		for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
			callback.surfaceCreated(surface.getHolder());
		}
	}

	@Test
	public void gridCellsOpenTheirScreens() {
		main.findViewById(R.id.btn_wanneng).performClick();
		WanNengActivity wanneng = Robolectric.buildActivity(WanNengActivity.class,
				shadowOf(main).getNextStartedActivity()).setup().get();
		assertEquals(1, ((ViewPager) wanneng.findViewById(R.id.viewPager)).getAdapter().getCount());
		GridView grid = wanneng.findViewById(R.id.gridView1);
		assertEquals(9, grid.getCount());
		// Holds the screens for cells 0 to 7 in grid order; cell 8 has no entry.
		Class<?>[] screens = { SheZhiActivity.class, HuYanActivity.class, JingZiActivity.class, BiaoChiActivity.class,
				CuiMianQuActivity.class, MipcaActivityCapture.class, YingGuangActivity.class, MainActivity.class };
		for (int i = 0; i < 9; i++) {
			// A fresh cell view is built for each position so performItemClick has a view to
			// report.
			View cell = grid.getAdapter().getView(i, null, grid);
			grid.performItemClick(cell, i, i);
			if (i < 8) {
				// Each pass takes one started intent off the queue, so after the loop the queue
				// holds only what cell 8 started.
				assertEquals(screens[i].getName(), shadowOf(wanneng).getNextStartedActivity().getComponent().getClassName());
			}
		}
		assertEquals("更多", ((TextView) grid.getAdapter().getView(8, null, grid).findViewById(R.id.item_name)).getText().toString());
		// The "more" cell starts no screen.
		assertNull(shadowOf(wanneng).getNextStartedActivity());
	}

	@Test
	public void lullabyPlaysCountsDownAndStops() throws Exception {
		main.findViewById(R.id.cuimianqu).performClick();
		// The shared cuimianqu label turns orange while the lullaby screen is open and returns to
		// gray once it is left.
		assertEquals(Color.parseColor("#FF6D1F"), MainActivity.cuimianqu.getCurrentTextColor());
		CuiMianQuActivity cuimian = Robolectric.buildActivity(CuiMianQuActivity.class,
				shadowOf(main).getNextStartedActivity()).setup().get();
		// The activity's Timer is cancelled so the countdown moves only when the test calls
		// task.run.
		cuimian.timer.cancel();
		MediaPlayer player = (MediaPlayer) get(cuimian, "mediaPlayer");
		assertTrue(player.isPlaying());
		assertTrue(player.isLooping());
		ListView list = cuimian.findViewById(R.id.listView1);
		assertEquals("Kiss The Rain(雨的印记)",
				((TextView) list.getAdapter().getView(0, null, list)).getText().toString());

		View pause = cuimian.findViewById(R.id.pauseonclick);
		pause.performClick();
		assertFalse(player.isPlaying());
		assertEquals(R.drawable.cuimian_play, image(pause));
		// 暂停时不计时
		cuimian.task.run();
		// While paused, a tick leaves the display at 15:00; after resuming, one tick turns 900 s
		// into 899 s, shown as 14:59.
		assertEquals("15:00", ((TextView) cuimian.findViewById(R.id.txtTimer)).getText().toString());
		pause.performClick();
		assertTrue(player.isPlaying());
		assertEquals(R.drawable.cuimian_pauseonclick, image(pause));
		cuimian.task.run();
		assertEquals("14:59", ((TextView) cuimian.findViewById(R.id.txtTimer)).getText().toString());

		AudioManager audio = (AudioManager) cuimian.getSystemService(Context.AUDIO_SERVICE);
		SeekBar bar = cuimian.findViewById(R.id.SeekBar01);
		// The SeekBar follows the music stream volume: 5, then +1 gives 6, then two steps down
		// give 4.
		int volume = 5;
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
		cuimian.findViewById(R.id.img_da).performClick();
		assertEquals(volume + 1, bar.getProgress());
		cuimian.findViewById(R.id.img_xiao).performClick();
		cuimian.findViewById(R.id.img_xiao).performClick();
		assertEquals(volume - 1, bar.getProgress());
		assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), bar.getMax());

		// 倒计时结束停止播放
		java.lang.reflect.Field recLen = CuiMianQuActivity.class.getDeclaredField("recLen");
		recLen.setAccessible(true);
		// Setting the private remaining time to 0 makes the next tick the last one, which stops
		// playback and hides the timer text.
		recLen.set(cuimian, 0);
		cuimian.task.run();
		assertFalse(player.isPlaying());
		assertEquals(View.GONE, cuimian.findViewById(R.id.txtTimer).getVisibility());

		cuimian.findViewById(R.id.back).performClick();
		assertTrue(cuimian.isFinishing());
		assertEquals(Color.parseColor("#4C4C4C"), MainActivity.cuimianqu.getCurrentTextColor());
		// 倒计时未完就离开，计时器也停下
		ActivityController<CuiMianQuActivity> left = Robolectric.buildActivity(CuiMianQuActivity.class).setup();
		left.get().findViewById(R.id.back).performClick();
		left.destroy();
		assertThrows(IllegalStateException.class, () -> left.get().timer.schedule(new TimerTask() {
			public void run() {
			}
		}, 1));
	}

	/**
	 * Sends a down, a move and an up at x = 100, 50 ms apart, as a one-step vertical drag from
	 * fromY to toY.
	 */
	void scroll(View v, float fromY, float toY) {
		v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, fromY, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_MOVE, 100, toY, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, 100, toY, 0));
	}

	static float scaleY(View v) {
		float[] values = new float[9];
		((ImageView) v).getImageMatrix().getValues(values);
		// Reads the vertical scale out of the ImageView's 3×3 image matrix.
		return values[Matrix.MSCALE_Y];
	}

	@Test
	public void rulerStretchesShrinksAndLocks() {
		BiaoChiActivity biaochi = Robolectric.setupActivity(BiaoChiActivity.class);
		View relat = biaochi.findViewById(R.id.relat);
		View zuo = biaochi.findViewById(R.id.imageView_zuo), you = biaochi.findViewById(R.id.imageView_you);
		// An upward drag multiplies both rulers' vertical scale by 1.02, and a downward one by
		// 0.98, giving 1.02 × 0.98 = 0.9996.
		scroll(relat, 300, 200);
		assertEquals(1.02f, scaleY(zuo), 0.001f);
		assertEquals(1.02f, scaleY(you), 0.001f);
		scroll(relat, 200, 300);
		assertEquals(1.02f * 0.98f, scaleY(zuo), 0.001f);
		biaochi.findViewById(R.id.suo).performClick();
		assertEquals(R.drawable.biaochi_suoding, image(biaochi.findViewById(R.id.suo)));
		// While locked, the drag leaves the scale at 0.9996.
		scroll(relat, 300, 200);
		assertEquals(1.02f * 0.98f, scaleY(you), 0.001f);
		biaochi.findViewById(R.id.suo).performClick();
		assertEquals(R.drawable.biaochi_jiesuo, image(biaochi.findViewById(R.id.suo)));
		biaochi.findViewById(R.id.biaochi_back).performClick();
		assertTrue(biaochi.isFinishing());
	}

	@Test
	public void settingsSwitchesRowsAndFloatingService() {
		SheZhiActivity shezhi = Robolectric.setupActivity(SheZhiActivity.class);
		// Each of the five switches must show "yes" after one click and "no" after the next.
		for (int id : new int[] { R.id.img_xitong, R.id.img_kuaisu, R.id.img_pingmu, R.id.img_off_on, R.id.img_suoping }) {
			View v = shezhi.findViewById(id);
			v.performClick();
			assertEquals(R.drawable.ic_togglebtn_yes, image(v));
			v.performClick();
			assertEquals(R.drawable.ic_togglebtn_no, image(v));
		}
		// Taken together, the toggles must have started FxService once and stopped it again.
		assertEquals(FxService.class.getName(), shadowOf(shezhi).getNextStartedService().getComponent().getClassName());
		assertEquals(FxService.class.getName(), shadowOf(shezhi).getNextStoppedService().getComponent().getClassName());

		View row = shezhi.findViewById(R.id.relat_yaohuang);
		row.performClick();
		// The first click expands the row, with an up arrow and a light gray background; the
		// second shows the down arrow again.
		assertEquals(R.drawable.ic_btn_up, image(shezhi.findViewById(R.id.img_yaohuang)));
		assertEquals(Color.parseColor("#E6E3E3"), ((ColorDrawable) row.getBackground()).getColor());
		row.performClick();
		assertEquals(R.drawable.ic_btn_down, image(shezhi.findViewById(R.id.img_yaohuang)));

		shezhi.findViewById(R.id.yijian).performClick();
		assertEquals(YiJianActivity.class.getName(), shadowOf(shezhi).getNextStartedActivity().getComponent().getClassName());
		shezhi.findViewById(R.id.guanyu).performClick();
		assertEquals(GuanYuActivity.class.getName(), shadowOf(shezhi).getNextStartedActivity().getComponent().getClassName());
		shezhi.findViewById(R.id.shezhi_back).performClick();
		assertTrue(shezhi.isFinishing());
	}

	@Test
	public void floatingSwitchTogglesTheTorch() throws Exception {
		// Turns the torch off first so the static camera is null before the floating button is
		// tested.
		MainActivity.closeshanguang();
		ServiceController<FxService> controller = Robolectric.buildService(FxService.class).create();
		WindowManager wm = (WindowManager) controller.get().getSystemService(Context.WINDOW_SERVICE);
		View floating = (View) get(controller.get(), "mFloatView");
		// The floating view must be attached to the window manager as soon as the service is
		// created.
		assertTrue(((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews().contains(floating));
		floating.performClick();
		assertNotNull(MainActivity.camera);
		floating.performClick();
		assertNull(MainActivity.camera);
		// The third click leaves the torch on, so destroy must both detach the view and switch the
		// torch off.
		floating.performClick();
		controller.destroy();
		assertFalse(((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews().contains(floating));
		assertNull(MainActivity.camera);
	}

	@Test
	public void eyeCareLightFillsTheScreen() {
		HuYanActivity huyan = Robolectric.setupActivity(HuYanActivity.class);
		View content = ((android.view.ViewGroup) huyan.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(Color.parseColor("#C7EDCC"), ((ColorDrawable) content.getBackground()).getColor());
		huyan.findViewById(R.id.huyan_back).performClick();
		assertTrue(huyan.isFinishing());
	}

	@Test
	public void mirrorPreviewsTheFrontCameraAndReleasesIt() {
		// Registers a back camera as id 0 and a front camera as id 1; the mirror must pick id 1.
		Camera.CameraInfo back = new Camera.CameraInfo(), front = new Camera.CameraInfo();
		back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
		front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
		ShadowCamera.addCameraInfo(0, back);
		ShadowCamera.addCameraInfo(1, front);
		ActivityController<JingZiActivity> controller = Robolectric.buildActivity(JingZiActivity.class).setup();
		JingZiActivity jingzi = controller.get();
		surfaceCreated(jingzi);
		Camera camera = jingzi.camera;
		assertEquals(1, ShadowCamera.getLastOpenedCameraId());
		assertTrue(shadowOf(camera).isPreviewing());
		jingzi.findViewById(R.id.jingzi_back).performClick();
		// The back click only finishes the screen; the pause that follows must release the camera.
		controller.pause();
		assertTrue(jingzi.isFinishing());
		assertTrue(shadowOf(camera).isReleased());
	}

	@Test
	public void glowSticksHaveThreePagesOfSwappingStars() throws Exception {
		ActivityController<YingGuangActivity> controller = Robolectric.buildActivity(YingGuangActivity.class).setup();
		YingGuangActivity ying = controller.get();
		ViewPager pager = ying.findViewById(R.id.viewPager);
		android.support.v4.app.FragmentPagerAdapter adapter = (android.support.v4.app.FragmentPagerAdapter) pager.getAdapter();
		assertEquals(3, adapter.getCount());
		assertTrue(adapter.getItem(0) instanceof YingGuangOne);
		assertTrue(adapter.getItem(1) instanceof YingGuangTow);
		assertTrue(adapter.getItem(2) instanceof YingGuangThree);
		View one = ying.findViewById(R.id.lightsticksstarone_one), two = ying.findViewById(R.id.lightsticksstartwo_one);
		// The two stars start with different visibilities, and after 200 ms of looper time each
		// has the other's former state.
		int before = one.getVisibility();
		assertNotEquals(before, two.getVisibility());
		idle(200);
		assertNotEquals(before, one.getVisibility());
		assertEquals(before, two.getVisibility());
		// Jumps to the last page without animation; idling lets the fragment transactions run so
		// page three's views exist.
		pager.setCurrentItem(2, false);
		shadowOf(Looper.getMainLooper()).idle();
		assertNotNull(ying.findViewById(R.id.lightsticksstarone_three));
		// 翻走或关掉的页面不再闪烁
		assertFalse(((Handler) get(adapter.getItem(0), "handler")).hasMessages(1));
		controller.destroy();
		// After destroy, pages two and three keep no pending blink message either.
		for (int k = 1; k < 3; k++) {
			assertFalse(((Handler) get(adapter.getItem(k), "handler")).hasMessages(1));
		}
	}

	@Test
	public void staticScreensOpen() {
		// The feedback screen's root content view is the title TextView itself.
		assertEquals("意见反馈", ((TextView) ((android.view.ViewGroup) Robolectric.setupActivity(YiJianActivity.class)
				.findViewById(android.R.id.content)).getChildAt(0)).getText().toString());
		assertNotNull(Robolectric.setupActivity(GuanYuActivity.class).findViewById(android.R.id.content));
		ShouJiDang shoujidang = Robolectric.setupActivity(ShouJiDang.class);
		shoujidang.findViewById(R.id.shoujidang_back).performClick();
		assertTrue(shoujidang.isFinishing());
	}
}
