/*
 * Tests MainActivity's main screen under Robolectric: torch switching, the three light modes,
 * screen-light color swipes, strobe speed bands, brightness, the SOS and timer dials on
 * MyMatrixView, the compass, location, the double-tap alarm, the alarm screen and exit on a double
 * back press. Before each test, setUp resets the shared static state, starts a fresh activity and
 * draws the dial once. After each test, tearDown closes the torch so that a camera opened in one
 * test does not carry into the next. Fields are read and written by reflection. Time mostly moves
 * by idling the main looper, but two tests sleep for real instead.
 */
package com.bravavan.flashlight;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.SensorEventBuilder;

import java.lang.reflect.Field;
import java.time.Duration;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	/**
	 * These are the two paint colors the tests expect a dial dot to have when it is lit and when
	 * it is not.
	 */
	static final int ORANGE = 0xFFFF6D1F, GREY = 0xFF6C6C6C;
	ActivityController<MainActivity> controller;
	MainActivity activity;
	MyMatrixView view;

	/** 宿主的部分：声音有时长，方向传感器存在；静态状态回到启动时 */
	@Before
	public void setUp() throws Exception {
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(500, 0));
		SensorManager sm = (SensorManager) org.robolectric.RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
		// Without this sensor, getDefaultSensor in compassTurnsTheNeedle would return null.
		shadowOf(sm).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION));
		// Mode 2 is the flash mode, matching names[1] in modeIconsChooseTheMode. Static values
		// live on from one test to the next in the same JVM, so the mode, the switch, bj and Exit
		// are all reset before the activity is built.
		MainActivity.Mysd_leixi = 2;
		MyMatrixView.kaiguan = true;
		setStatic("bj", false);
		setStatic("Exit", false);
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		view = activity.findViewById(R.id.MyMatrixView);
		// Every test starts from a view that has already been laid out and drawn once.
		draw();
	}

	@After
	public void tearDown() {
		MainActivity.closeshanguang();
	}

	/**
	 * Writes a static field of MainActivity by name, private or not; a misspelt name throws
	 * NoSuchFieldException.
	 */
	static void setStatic(String name, Object value) throws Exception {
		Field f = MainActivity.class.getDeclaredField(name);
		f.setAccessible(true);
		f.set(null, value);
	}

	/**
	 * Looks only among the fields declared on the runtime class of o, so a field inherited from a
	 * superclass is not found.
	 */
	static Object get(Object o, String name) throws Exception {
		Field f = o.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(o);
	}

	/**
	 * Returns the color of one of the dial's Paint fields, so a test can tell a lit dot from an
	 * unlit one.
	 */
	int paint(String name) throws Exception {
		return ((Paint) get(view, name)).getColor();
	}

	void draw() {
		view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)));
	}

	void touch(int action, float x, float y) {
		// Only the action, x and y vary; down time, event time and meta state are all 0.
		view.onTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}

	/** 在表盘一侧按下，每步移动 20px（超过 16dp） */
	void drag(float x, float y, int steps, int dy) {
		// The up event comes at the last move position, so 12 steps of −20 end 240px above the
		// start.
		touch(MotionEvent.ACTION_DOWN, x, y);
		for (int i = 1; i <= steps; i++) {
			touch(MotionEvent.ACTION_MOVE, x, y + i * dy);
		}
		touch(MotionEvent.ACTION_UP, x, y + steps * dy);
	}

	void swipe(float from, float to) {
		// Sends one down, one move and one up at y 10 to the activity's touch handler for the
		// pop-up layout, so only the horizontal distance from from to to counts.
		activity.onTouch(view.relat, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, from, 10, 0));
		activity.onTouch(view.relat, MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, to, 10, 0));
		activity.onTouch(view.relat, MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, to, 10, 0));
	}

	int background() {
		// This assumes the background is a ColorDrawable; any other drawable makes the cast throw.
		return ((ColorDrawable) view.relat.getBackground()).getColor();
	}

	void idle(long ms) {
		// Runs the main-looper tasks that fall due within ms, moving the fake clock forward by
		// that much.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	@Test
	public void startShowsTheMainScreen() {
		assertEquals(View.VISIBLE, view.getVisibility());
		assertTrue(view.getWidth() > 0);
		assertEquals("万能", ((TextView) activity.findViewById(R.id.btn_wanneng)).getText().toString());
		assertEquals("催眠曲", MainActivity.cuimianqu.getText().toString());
		assertEquals("二维码", MainActivity.erweima.getText().toString());
		// Mode 2, set in setUp, shows as the hover image on the middle icon.
		assertEquals(R.drawable.sd_leixitwo_hover,
				shadowOf(((ImageView) activity.findViewById(R.id.sd_leixitwo)).getDrawable()).getCreatedFromResId());
		for (int id : new int[] { R.id.img_share, R.id.sd_leixione, R.id.sd_leixithree, R.id.img_baojin, R.id.jingdu, R.id.weidu }) {
			assertEquals(View.VISIBLE, activity.findViewById(id).getVisibility());
		}
		draw();
		assertEquals(5, view.rightModels.size());
		assertEquals(3, view.leftModels.size());
	}

	@Test
	public void switchTogglesTheTorch() {
		// 启动时开关为开，闪光灯模式点亮手电
		assertNotNull(MainActivity.camera);
		assertEquals(Camera.Parameters.FLASH_MODE_TORCH, MainActivity.camera.getParameters().getFlashMode());
		// A press at the centre of the dial flips the switch; the draw after it is where the test
		// expects the camera to close on the first press and reopen on the second.
		touch(MotionEvent.ACTION_DOWN, view.getWidth() / 2, view.getHeight() / 2);
		draw();
		assertFalse(MyMatrixView.kaiguan);
		assertNull(MainActivity.camera);
		touch(MotionEvent.ACTION_DOWN, view.getWidth() / 2, view.getHeight() / 2);
		draw();
		assertNotNull(MainActivity.camera);
	}

	@Test
	public void modeIconsChooseTheMode() {
		// Clicking icon m sets mode m + 1 and toasts its name, and icon k shows its hover image
		// only when k equals m.
		int[] ids = { R.id.sd_leixione, R.id.sd_leixitwo, R.id.sd_leixithree };
		int[] hover = { R.drawable.sd_leixione_hover, R.drawable.sd_leixitwo_hover, R.drawable.sd_leixithree_hover };
		String[] names = { "屏幕灯", "闪光灯", "屏幕闪光灯" };
		for (int m = 0; m < 3; m++) {
			activity.findViewById(ids[m]).performClick();
			assertEquals(m + 1, MainActivity.Mysd_leixi);
			assertEquals(names[m], ShadowToast.getTextOfLatestToast());
			for (int k = 0; k < 3; k++) {
				int res = shadowOf(((ImageView) activity.findViewById(ids[k])).getDrawable()).getCreatedFromResId();
				assertEquals(k == m, res == hover[k]);
			}
		}
	}

	@Test
	public void screenLightShowsColoursAndSwipesWrap() {
		MainActivity.Mysd_leixi = 1;
		draw();
		assertTrue(MyMatrixView.popupWindow.isShowing());
		assertNull(MainActivity.camera);
		// Swipe distances are measured against the display width, so that width is read from the
		// resources.
		int w = view.relat.getResources().getDisplayMetrics().widthPixels;
		// 不到四分之一屏宽的滑动不换色
		swipe(0, w / 4);
		// -1 is opaque white as an ARGB int, and it is the first color.
		assertEquals(-1, background());
		// 向左越过第一个颜色到最后一个，再向右回到第一个
		swipe(w, 0);
		assertEquals(-9712930, background());
		swipe(0, w);
		assertEquals(-1, background());
		swipe(0, w);
		assertEquals(-262144, background());
		// 滑动之后的单击不换色
		activity.onTouch(view.relat, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, w / 2, 10, 0));
		activity.onTouch(view.relat, MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, w / 2, 10, 0));
		assertEquals(-262144, background());
		// The pop-up's return button hides it and turns the switch off.
		view.relat.findViewById(R.id.img_fanhui).performClick();
		assertFalse(MyMatrixView.popupWindow.isShowing());
		assertFalse(MyMatrixView.kaiguan);
		// 返回键关掉的弹窗，下次重绘也不再弹出
		MyMatrixView.kaiguan = true;
		draw();
		// idle runs the pending main-thread work before the back key goes to the pop-up's root
		// view.
		shadowOf(Looper.getMainLooper()).idle();
		View decor = MyMatrixView.popupWindow.getContentView().getRootView();
		decor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		decor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		draw();
		assertFalse(MyMatrixView.popupWindow.isShowing());
		assertFalse(MyMatrixView.kaiguan);
	}

	@Test
	public void strobeBlinksColourAndBlack() {
		// Both samples are taken 100 ms apart, and the test accepts white then black or black then
		// white, because the phase at 500 ms is not fixed.
		MyMatrixView.MySeekBar_zuo.setProgress(80);
		idle(500);
		int first = background();
		idle(100);
		int second = background();
		assertTrue(first == -1 && second == 0xFF000000 || first == 0xFF000000 && second == -1);
	}

	@Test
	public void strobeBandsAtTheirEdges() throws Exception {
		// Each pair is a progress value and the value expected in the activity's shijian field.
		// The values sit at band edges, so 10 gives 500 while 11 gives 450, and 50 gives 300 while
		// 51 gives 200.
		int[][] bands = { { 10, 500 }, { 11, 450 }, { 40, 350 }, { 50, 300 }, { 51, 200 }, { 60, 200 }, { 90, 100 }, { 100, 300 }, { 0, 300 } };
		for (int[] band : bands) {
			MyMatrixView.MySeekBar_zuo.setProgress(band[0]);
			idle(500);
			assertEquals("progress " + band[0], (long) band[1], get(activity, "shijian"));
		}
	}

	@Test
	public void brightnessFollowsTheRightBarWithAFloor() {
		// Brightness follows progress / 100, so 60 gives 0.60, but 5 is raised to 0.10 rather than
		// 0.05.
		MyMatrixView.MySeekBar_you.setProgress(60);
		assertEquals(0.60f, activity.getWindow().getAttributes().screenBrightness, 0.001f);
		MyMatrixView.MySeekBar_you.setProgress(5);
		assertEquals(0.10f, activity.getWindow().getAttributes().screenBrightness, 0.001f);
	}

	@Test
	public void sosDragLightsDotsAndBlinksTheTorch() throws Exception {
		// The drag starts 120px left of the centre and 80px below it, and a centre press turns the
		// switch off first.
		float x = view.getWidth() / 2 - 120, y = view.getHeight() / 2 + 80;
		touch(MotionEvent.ACTION_DOWN, view.getWidth() / 2, view.getHeight() / 2);
		draw();
		// Twelve 20px steps upward light ten dots and turn the switch back on.
		drag(x, y, 12, -20);
		assertEquals(10, view.left_geshu);
		assertEquals(ORANGE, paint("p_left1"));
		assertEquals(ORANGE, paint("p_left3"));
		assertEquals(ORANGE, paint("p1_left"));
		assertTrue(MyMatrixView.kaiguan);
		// 松手后自己每 0.7 秒开关一次；重绘不叠加也不打断，主线程不睡眠
		draw();
		draw();
		// Once the draws and pending work are done the torch starts off, and each 700 ms step then
		// flips it.
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(MainActivity.camera);
		idle(700);
		assertNotNull(MainActivity.camera);
		idle(700);
		draw();
		assertNull(MainActivity.camera);
		// A 7000 ms idle has to take under a second of real time, so the blinking must use delayed
		// messages rather than sleeps. 7000 ms is ten 700 ms steps, an even count, so the torch
		// ends up off again.
		long start = System.currentTimeMillis();
		idle(7000);
		assertTrue(System.currentTimeMillis() - start < 1000);
		assertNull(MainActivity.camera);
		idle(700);
		assertNotNull(MainActivity.camera);
		// After the pause, message 1 must no longer be pending on the view's handler, so the
		// blinking stops.
		controller.pause();
		assertFalse(view.handler.hasMessages(1));
		// Ten 20px steps back down clear every dot, turn the switch off and grey the dots again.
		drag(x, y, 10, 20);
		assertEquals(0, view.left_geshu);
		assertFalse(MyMatrixView.kaiguan);
		assertEquals(GREY, paint("p_left1"));
		// 点开关关灯，SOS 也停下
		drag(x, y, 1, -20);
		draw();
		touch(MotionEvent.ACTION_DOWN, view.getWidth() / 2, view.getHeight() / 2);
		draw();
		// A full second after the centre press the torch is still closed, so no blink step
		// outlives the switch.
		idle(1000);
		assertNull(MainActivity.camera);
	}

	@Test
	public void sosCountOutsideFlashModeIsDropped() throws Exception {
		float x = view.getWidth() / 2 - 120, y = view.getHeight() / 2 + 80;
		// In screen-light mode the left dial counts nothing and shows a toast asking for flash
		// mode.
		MainActivity.Mysd_leixi = 1;
		drag(x, y, 3, -20);
		assertEquals(0, view.left_geshu);
		assertEquals("请调节至闪光灯模式下使用", ShadowToast.getTextOfLatestToast());
		// 闪光灯模式下拨出的点数，换模式后松手即清零
		MainActivity.Mysd_leixi = 2;
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_MOVE, x, y - 20);
		MainActivity.Mysd_leixi = 3;
		touch(MotionEvent.ACTION_UP, x, y - 20);
		assertEquals(0, view.left_geshu);
		// This toast text differs from the earlier one, so the assertion also shows which branch
		// gave the warning.
		assertEquals("调节至闪光灯模式下使用", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void timerDialLightsDotsDownAndGreysUp() throws Exception {
		// The right dial is dragged from 120px right of the centre and 80px above it; eleven 20px
		// steps down light nine dots and every right-side paint.
		float x = view.getWidth() / 2 + 120, y = view.getHeight() / 2 - 80;
		drag(x, y, 11, 20);
		assertEquals(9, view.rigth_geshu);
		for (String p : new String[] { "p1_right", "p_right1", "p_right2", "p_right3", "p_right4", "p_right5" }) {
			assertEquals(p, ORANGE, paint(p));
		}
		// Two steps back up, starting 160px lower, remove two dots: the fifth paint goes grey
		// while the fourth stays lit.
		drag(x, y + 160, 2, -20);
		assertEquals(7, view.rigth_geshu);
		assertEquals(GREY, paint("p_right5"));
		assertEquals(ORANGE, paint("p_right4"));
		// Eight more steps up would take the count below zero, but it stops at 0.
		drag(x, y + 160, 8, -20);
		assertEquals(0, view.rigth_geshu);
		assertEquals(GREY, paint("p_right1"));
	}

	@Test
	public void timerTurnsTheLightOffAtTheHighestLabel() {
		float x = view.getWidth() / 2 + 120, y = view.getHeight() / 2 - 80;
		// 拨回 0 个点取消定时
		drag(x, y, 1, 20);
		drag(x, y + 20, 1, -20);
		// With no timer set, 31 s pass and the light is still on.
		idle(31_000);
		draw();
		assertTrue(MyMatrixView.kaiguan);
		assertNotNull(MainActivity.camera);
		// After this one-step drag the light is still on at 29.9 s and off by 30.1 s.
		drag(x, y, 1, 20);
		idle(29_900);
		draw();
		assertTrue(MyMatrixView.kaiguan);
		assertNotNull(MainActivity.camera);
		idle(200);
		assertFalse(MyMatrixView.kaiguan);
		assertNull(MainActivity.camera);
	}

	@Test
	public void compassTurnsTheNeedle() {
		SensorManager sm = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
		Sensor sensor = sm.getDefaultSensor(Sensor.TYPE_ORIENTATION);
		// For an azimuth of 30 degrees, the needle angle dre is expected to be the negated value,
		// −30.
		shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
				.setSensor(sensor).setValues(new float[] { 30f, 0f, 0f }).build());
		assertEquals(-30f, view.dre, 0f);
	}

	@Test
	public void locationShowsLongitudeAndLatitude() {
		Location location = new Location(LocationManager.GPS_PROVIDER);
		location.setLongitude(116.4);
		location.setLatitude(39.9);
		location.setTime(System.currentTimeMillis());
		shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
		// The simulated fix is idled through the main looper before the text is read; longitude
		// shows in jingdu and latitude in weidu.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("116.4", ((TextView) activity.findViewById(R.id.jingdu)).getText().toString());
		assertEquals("39.9", ((TextView) activity.findViewById(R.id.weidu)).getText().toString());
	}

	@Test
	public void alarmOpensOnDoubleTapOnly() throws Exception {
		View alarm = activity.findViewById(R.id.img_baojin);
		// The first click only toasts and starts nothing, and a second click straight after it
		// opens BaoJingActivity.
		alarm.performClick();
		assertEquals("双击报警", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(activity).getNextStartedActivity());
		alarm.performClick();
		assertEquals(BaoJingActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		// 一秒之后的第二次点击只重新计时
		Thread.sleep(1200);
		alarm.performClick();
		Thread.sleep(1200);
		alarm.performClick();
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void alarmScreenFlashesAndStopsOnBack() throws Exception {
		ActivityController<BaoJingActivity> alarm = Robolectric.buildActivity(BaoJingActivity.class).setup();
		BaoJingActivity baojing = alarm.get();
		View relat = baojing.findViewById(R.id.relat);
		int first = ((ColorDrawable) relat.getBackground()).getColor();
		// The alarm screen starts black and turns white 200 ms later while its sound is playing.
		idle(200);
		int second = ((ColorDrawable) relat.getBackground()).getColor();
		assertEquals(0xFF000000, first);
		assertEquals(0xFFFFFFFF, second);
		assertTrue(((android.media.MediaPlayer) get(baojing, "mediaPlayer")).isPlaying());
		// num2 is set to a nonzero value so the test can see the back button reset it.
		DiZhenYiActivity.num2 = 3;
		baojing.findViewById(R.id.img_fanhui).performClick();
		assertTrue(baojing.isFinishing());
		assertFalse(((android.media.MediaPlayer) get(baojing, "mediaPlayer")).isPlaying());
		assertEquals(0, DiZhenYiActivity.num2);
		// After destroy, message 1 must no longer be pending on the alarm screen's handler.
		alarm.destroy();
		assertFalse(baojing.handler.hasMessages(1));
	}

	@Test
	public void backTwiceWithinTwoSecondsExits() throws Exception {
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertEquals("再次点击退出程序", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());
		// Sleeping past two seconds makes the next press count as a first press again, so only the
		// third press, right after the second, finishes the activity.
		Thread.sleep(2200);
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertFalse(activity.isFinishing());
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertTrue(activity.isFinishing());
		// 退出后不再闪烁、定位
		controller.destroy();
		assertFalse(activity.handler.hasMessages(1));
		// No location listener may remain registered after destroy.
		assertTrue(shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE)).getLocationUpdateListeners().isEmpty());
	}
}
