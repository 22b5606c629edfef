package com.waps;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * Stand-in for the WAPS points and offers service. No server is reached: the offer wall and the
 * push ad are only logged, and getPoints answers unpaid (0 points) unless a test's own call to
 * setPoints sets the total. The answer comes later on the main thread, never during the call.
 */
public class AppConnect {
	private static final String TAG = "WapsAppConnect";
	private static AppConnect mInstance = null;
	private static int mPoints = 0;
	private boolean mPushAudio = true;

	public static AppConnect getInstance(Context context) {
		if (mInstance == null) {
			mInstance = new AppConnect();
		}
		return mInstance;
	}

	/** For tests only: the total that the points server would report. */
	public static void setPoints(int total) {
		mPoints = total;
	}

	public void setPushAudio(boolean pushAudio) {
		mPushAudio = pushAudio;
	}

	public void getPoints(final UpdatePointsNotifier notifier) {
		final int total = mPoints;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				notifier.getUpdatePoints("积分", total);
			}
		});
	}

	public void showOffers(Context context) {
		Log.i(TAG, "showOffers");
	}

	public void getPushAd() {
		Log.i(TAG, "getPushAd audio=" + mPushAudio);
	}
}
