/*
 * Drives the share panel and the Weibo sharing and sign-in flow of MainActivity under Robolectric,
 * against the stub Weibo SDK. A share click opens the popup panel. Its buttons either start a
 * system chooser or build a send Intent for the Weibo client. Replies come back to the activity
 * through controller.newIntent, and the test checks each reply by the toast it shows. The sign-in
 * listener is called directly with Bundles to check what it saves and what it reports.
 */
package com.bravavan.flashlight;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.PopupWindow;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {
	ActivityController<MainActivity> controller;
	MainActivity activity;
	PopupWindow panel;

	@Before
	public void setUp() throws Exception {
		// Robolectric's MediaPlayer shadow fails on a data source it has no info for, so every
		// source is given a 500 ms duration and no preparation delay.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(500, 0));
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		// The panel is looked up by its field name through MainActivityTest.get, so renaming that
		// field breaks every test here.
		panel = (PopupWindow) MainActivityTest.get(activity, "fenxiangPopupWindow");
	}

	/**
	 * The stub WeiboShareAPI counts the client as installed only when the package manager knows
	 * this package name.
	 */
	void installWeibo() {
		PackageInfo info = new PackageInfo();
		info.packageName = "com.sina.weibo";
		shadowOf(activity.getPackageManager()).installPackage(info);
	}

	/**
	 * The extra names match the stub's EXTRA_ERR_CODE and EXTRA_ERR_MSG, which handleWeiboResponse
	 * needs before it calls the handler.
	 */
	Intent weiboAnswer(int errCode, String errMsg) {
		return new Intent(activity, MainActivity.class).putExtra("errCode", errCode).putExtra("errMsg", errMsg);
	}

	@Test
	public void shareIconTogglesThePanelAndBackClosesIt() {
		activity.findViewById(R.id.img_share).performClick();
		assertTrue(panel.isShowing());
		activity.findViewById(R.id.img_share).performClick();
		assertFalse(panel.isShowing());
		activity.findViewById(R.id.img_share).performClick();
		// Runs pending main-looper work before the back key is sent to the reopened panel.
		shadowOf(Looper.getMainLooper()).idle();
		View root = panel.getContentView().getRootView();
		// The popup's root view dismisses only on the back key's up event after it has seen the
		// matching down event, so both events are sent.
		root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertFalse(panel.isShowing());
	}

	@Test
	public void moreOpensTheSystemChooser() {
		activity.findViewById(R.id.img_share).performClick();
		panel.getContentView().findViewById(R.id.gengduo).performClick();
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
		assertFalse(panel.isShowing());
	}

	@Test
	public void sinaSendsTextToTheClientAndShowsItsAnswer() {
		installWeibo();
		// The panel is never opened here; the button in its content view still handles the click.
		panel.getContentView().findViewById(R.id.sina).performClick();
		Intent request = shadowOf(activity).getNextStartedActivity();
		assertEquals("com.sina.weibo", request.getPackage());
		assertEquals("哎哟卧槽", request.getStringExtra(Intent.EXTRA_TEXT));
		assertNotNull(request.getStringExtra("transaction"));
		// Codes 0, 1 and 2 are expected to map to the "ok", "cancel" and "Error Message: " +
		// errMsg toasts.
		controller.newIntent(weiboAnswer(0, null));
		assertEquals("ok", ShadowToast.getTextOfLatestToast());
		controller.newIntent(weiboAnswer(1, null));
		assertEquals("cancel", ShadowToast.getTextOfLatestToast());
		controller.newIntent(weiboAnswer(2, "denied"));
		assertEquals("Error Message: denied", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void sinaWithoutTheClientFallsBackToSignInWhichRefuses() {
		// With no client installed, the stub download listener gets onCancel at once, and the stub
		// sign-in always ends in onCancel. So nothing is started and the latest toast is the
		// cancelled sign-in message.
		panel.getContentView().findViewById(R.id.sina).performClick();
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertTrue(ShadowToast.showedToast("没有找到sina"));
		assertEquals(activity.getString(R.string.weibosdk_demo_toast_auth_canceled), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void authListenerKeepsAValidTokenAndReportsAFailedCode() {
		Bundle valid = new Bundle();
		valid.putString("access_token", "abc");
		valid.putString("expires_in", "3600");
		valid.putString("uid", "42");
		activity.new AuthListener().onComplete(valid);
		SharedPreferences prefs = activity.getSharedPreferences("com_weibo_token", Context.MODE_PRIVATE);
		assertEquals("abc", prefs.getString("access_token", null));
		assertEquals("42", prefs.getString("uid", null));
		// The stub stores expires_in as an absolute time: now + 3600 × 1000 ms.
		assertTrue(prefs.getLong("expires_in", 0) > System.currentTimeMillis());
		assertEquals(activity.getString(R.string.weibosdk_demo_toast_auth_success), ShadowToast.getTextOfLatestToast());

		Bundle expired = new Bundle();
		expired.putString("access_token", "old");
		// With "0", the expiry equals the parse time, which isSessionValid does not count as later
		// than now, so the token is refused and the code is shown.
		expired.putString("expires_in", "0");
		expired.putString("code", "21327");
		activity.new AuthListener().onComplete(expired);
		assertEquals(activity.getString(R.string.weibosdk_demo_toast_auth_failed) + "\nObtained the code: 21327",
				ShadowToast.getTextOfLatestToast());
	}
}
