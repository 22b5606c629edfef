/*
 * Exercises ActivateActivity and a USER_PRESENT receiver through the "Setting_Infos" preferences
 * GETEDPOINT, PRETIME and PREACTIVATETIME. With no points, the prompt's button logs showOffers,
 * and after a pause and resume the new point total of 77 is stored. With 120 points stored, the
 * "activated" dialog's button finishes the activity. Each unlock may log getPushAd and start
 * ActivateActivity. The test shifts the stored times back by 181 or 151 minutes so that each one
 * can show again, and expects no prompt once GETEDPOINT is 120.
 */
package com.pelmedex.receiver;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import com.waps.AppConnect;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ActivationTest {

	private final Context mContext = RuntimeEnvironment.getApplication();
	private final SharedPreferences mPrefs = mContext.getSharedPreferences("Setting_Infos", 0);

	/**
	 * Matches by prefix among the logs tagged "WapsAppConnect".
	 */
	private static boolean logged(String msg) {
		return ShadowLog.getLogsForTag("WapsAppConnect").stream().anyMatch(l -> l.msg.startsWith(msg));
	}

	/**
	 * Runs the main looper's pending tasks so that posted handlers, dialogs and receivers finish
	 * before asserting.
	 */
	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * The title is matched by prefix on the most recent dialog, and then its positive button is
	 * clicked.
	 */
	private static AlertDialog clickDialog(String title) {
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(shadowOf(d).getTitle().toString().startsWith(title));
		d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		return d;
	}

	@Test
	public void promptOpensOffersAndCallbackStoresPoints() {
		AppConnect.setPoints(0);
		ActivityController<ActivateActivity> c = Robolectric.buildActivity(ActivateActivity.class).setup();
		clickDialog("激活，您当前积分为0");
		assertTrue(logged("showOffers"));
		AppConnect.setPoints(77);
		// The pause and resume are what lead the activity to store the new total of 77 in
		// GETEDPOINT.
		c.pause().resume();
		idle();
		assertEquals(77, mPrefs.getInt("GETEDPOINT", 0));
	}

	@Test
	public void activatedDialogCloses() {
		AppConnect.setPoints(120);
		mPrefs.edit().putInt("GETEDPOINT", 120).commit();
		ActivateActivity a = Robolectric.buildActivity(ActivateActivity.class).setup().get();
		clickDialog("已激活");
		assertTrue(a.isFinishing());
	}

	@Test
	public void unlockShowsPushAdAndActivation() {
		unlock();
		assertTrue(logged("getPushAd"));
		assertTrue(mPrefs.getLong("PREACTIVATETIME", 0) > 0);
		ShadowLog.clear();
		// An immediate second unlock falls inside both intervals, so nothing is logged or started.
		unlock();
		assertFalse(logged("getPushAd"));
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		back("PRETIME", 181);
		unlock();
		assertTrue(logged("getPushAd"));
		back("PREACTIVATETIME", 151);
		unlock();
		assertEquals(ActivateActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication())
				.getNextStartedActivity().getComponent().getClassName());
		mPrefs.edit().putInt("GETEDPOINT", 120).commit();
		// PREACTIVATETIME is moved back again so that only the stored 120 points can explain why
		// nothing starts.
		back("PREACTIVATETIME", 151);
		unlock();
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}

	private void unlock() {
		mContext.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
		idle();
	}

	private void back(String key, int minutes) {
		// For example, 151 minutes sets the time 9,060,000 ms before now; the L suffix makes the
		// product a long.
		mPrefs.edit().putLong(key, System.currentTimeMillis() - minutes * 60000L).commit();
	}
}
