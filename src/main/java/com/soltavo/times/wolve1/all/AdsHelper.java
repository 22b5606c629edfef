/*
 * Adds an AdWhirl ad layout to the activity's AdsView container, sized to fill the width. Both
 * entry points pick a height the same way: a fixed value on an SDK "3" device, otherwise
 * WRAP_CONTENT. createAdWhirl adds the layout as is and prints any failure. createAdWhirl2 also
 * sets static refresh and targeting options, converts its height from dp to pixels, caps the
 * layout to the screen width, and drops any failure silently.
 */
package com.soltavo.times.wolve1.all;

import android.app.Activity;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.adwhirl.AdWhirlLayout;
import com.adwhirl.AdWhirlManager;
import com.adwhirl.AdWhirlTargeting;

public class AdsHelper {
	/**
	 * Evaluated once when the class loads; it is true only when the platform's SDK string is "3",
	 * and it selects the fixed ad heights below.
	 */
	private final static boolean blackscreen = isBlackScreen();

	public static void createAdWhirl(Activity aActivity) {
		/**
		 * In app advertising section, using adwhirl
		 **/

		int h;
		// The 48 here goes straight into the layout params as pixels, while createAdWhirl2 scales
		// its 52 by screen density.
		if (blackscreen) {
			h = 48;
		} else {
			h = LayoutParams.WRAP_CONTENT;
		}
		try {
			LinearLayout innerLayout = (LinearLayout) aActivity
					.findViewById(R.id.AdsView);

			AdWhirlLayout adWhirlLayout = new AdWhirlLayout(aActivity,
					"YOUR_ADWHIRL_SDK_KEY");
			RelativeLayout.LayoutParams adWhirlLayoutParams = new RelativeLayout.LayoutParams(
					LayoutParams.FILL_PARENT, h);

			// If AdsView is missing, innerLayout is null, and the resulting exception is caught
			// below, so no ad is added.
			innerLayout.addView(adWhirlLayout, adWhirlLayoutParams);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void createAdWhirl2(Activity aActivity) {
		try {
			int newHeight;
			if (blackscreen) {
				newHeight = 52;
			} else {
				newHeight = LayoutParams.WRAP_CONTENT;
			}
			DisplayMetrics metrics = new DisplayMetrics();
			aActivity.getWindowManager().getDefaultDisplay()
					.getMetrics(metrics);
			// These are static calls, so the settings are not tied to the layout built below; 1000
			// * 60 * 2 is 120000 ms.
			AdWhirlManager.setConfigExpireTimeout(1000 * 60 * 2);
			AdWhirlTargeting.setAge(23);
			AdWhirlTargeting.setGender(AdWhirlTargeting.Gender.UNKNOWN);
			AdWhirlTargeting
					.setKeywords("game free music mp3 media player movie video ringtone online games gaming casino");
			AdWhirlTargeting.setTestMode(true);

			LinearLayout innerLayout = (LinearLayout) aActivity
					.findViewById(R.id.AdsView);
			AdWhirlLayout adWhirlLayout = new AdWhirlLayout(aActivity,
					"YOUR_ADWHIRL_SDK_KEY");
			float scale = aActivity.getResources().getDisplayMetrics().density;
			// Height is given in dp and scaled to pixels, e.g. 52 at density 1.5 gives 78 px;
			// WRAP_CONTENT is a negative constant and is kept as it is.
			int deviceHeight = newHeight == LayoutParams.WRAP_CONTENT ? newHeight
					: (int) (newHeight * scale);
			int deviceWidth = metrics.widthPixels;
			// Caps the ad to the full screen width in pixels and to the same height used in the
			// layout params.
			adWhirlLayout.setMaxWidth(deviceWidth);
			adWhirlLayout.setMaxHeight(deviceHeight);
			RelativeLayout.LayoutParams adWhirlLayoutParams = new RelativeLayout.LayoutParams(
					LayoutParams.FILL_PARENT, deviceHeight);
			innerLayout.addView(adWhirlLayout, adWhirlLayoutParams);
			innerLayout.invalidate();
		} catch (Exception e) {
		}
	}

	private static boolean isBlackScreen() {
		return Build.VERSION.SDK.equalsIgnoreCase("3");
	}
}
