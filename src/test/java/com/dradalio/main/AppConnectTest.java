/*
 * Checks AppConnect after setAppid: the goods wall with the default and an explicit style, the
 * full ad gated by the market flag, and spending points. Also checks that AdView drives the static
 * AdController counters. Attaching starts the controller, detaching stops it, and attaching again
 * resumes it without a second start.
 */
package com.dradalio.main;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/**
 * AppConnect's calls after setAppid, and AdView's ad controller across attach and detach.
 */
@RunWith(RobolectricTestRunner.class)
public class AppConnectTest {

	@Test
	public void appConnectCalls() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		AppConnect connect = AppConnect.getInstance(activity);
		AppConnect.setAppid("app1", "");
		// The no-style call must pass "0" as foodstyle, matching the explicit "7" case.
		for (String style : new String[] { "0", "7" }) {
			if (style.equals("0"))
				connect.showGoodsWall(activity);
			else
				connect.showGoodsWall(activity, style);
			Intent intent = shadowOf(activity).getNextStartedActivity();
			assertEquals(TheAdVirtualGoods.class.getName(), intent.getComponent().getClassName());
			assertEquals("app1", intent.getStringExtra("appid"));
			assertEquals(style, intent.getStringExtra("foodstyle"));
		}

		// Clearing the recorded pages first ensures the next assertions see only this test's
		// full-ad calls.
		OfferPages.pages.clear();
		// A market flag of "false" must open no full ad; an empty flag lets one open.
		AppConnect.setAppid("app1", "false");
		connect.showAdFull(activity);
		assertTrue(OfferPages.pages.isEmpty());
		AppConnect.setAppid("app1", "");
		connect.showAdFull(activity);
		assertEquals(Arrays.asList("fullAd"), OfferPages.pages);

		assertEquals("0", connect.getPoints());
		assertEquals("fail", connect.spendPoints(1));
		// 10 − 3 leaves 7, which both spendPoints and getPoints report.
		PointsData.setPoints(10);
		assertEquals("7", connect.spendPoints(3, activity));
		assertEquals("7", connect.getPoints(activity));
		// 8 exceeds the 7 left, so spending fails and the balance stays 7.
		assertEquals("fail", connect.spendPoints(8));
		assertEquals("7", connect.getPoints());
	}

	@Test
	public void adViewControllerFollowsAttach() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		ViewGroup content = activity.findViewById(android.R.id.content);
		AdView view = new AdView(activity);
		// The counters are static and may carry values from other tests, so only their increases
		// are checked.
		int starts = AdController.starts;
		int resumes = AdController.resumes;
		content.addView(view);
		assertTrue(AdController.running);
		assertEquals(starts + 1, AdController.starts);
		content.removeView(view);
		assertFalse(AdController.running);
		content.addView(view);
		assertTrue(AdController.running);
		// Reattaching adds a resume, not a start.
		assertEquals(starts + 1, AdController.starts);
		assertEquals(resumes + 1, AdController.resumes);
	}
}
