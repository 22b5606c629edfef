/*
 * Turns raw touches on the paint view into engine calls. getTouchListener wraps a GestureDetector
 * around a GestureMapper. Each down event goes to Engine.onTouchEvent for hit testing, and each
 * fling long and fast enough along one axis becomes one of the four swipe callbacks.
 */
package com.soltavo.times.wolve1.all;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class GestureMapper extends GestureDetector.SimpleOnGestureListener {

	/**
	 * Distances are raw touch pixels and velocities are pixels per second, so these limits are not
	 * scaled by screen density.
	 */
	private static final int SWIPE_MIN_DISTANCE = 120;
	private static final int SWIPE_MAX_OFF_PATH = 250;
	private static final int SWIPE_THRESHOLD_VELOCITY = 200;
	private static GestureDetector mGestureDetector = null;

	private Engine mEngine = null;

	private GestureMapper(Engine engine) {
		mEngine = engine;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {

		try {
			// Example: from (100, 400) to (110, 200) at velocityY -800, the x drift of 10 is
			// within 250, the rise of 200 exceeds 120, and 800 exceeds 200, so this is bottom to
			// top. Any exception below ends in false.
			if (Math.abs(e1.getX() - e2.getX()) <= SWIPE_MAX_OFF_PATH) {
				if (e1.getY() - e2.getY() > SWIPE_MIN_DISTANCE
						&& Math.abs(velocityY) > SWIPE_THRESHOLD_VELOCITY) {
					// Fling bottom to top
					return mEngine.onSwipeBottom2Top();
				} else if (e2.getY() - e1.getY() > SWIPE_MIN_DISTANCE
						&& Math.abs(velocityY) > SWIPE_THRESHOLD_VELOCITY) {
					// Fling top to bottom
					return mEngine.onSwipeTop2Bottom();
				}
			} else if (Math.abs(e1.getY() - e2.getY()) <= SWIPE_MAX_OFF_PATH) {
				if (e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE
						&& Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
					// Fling right to left
					return mEngine.onSwipeRight2Left();
				} else if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE
						&& Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
					// Fling left to right
					return mEngine.onSwipeLeft2Right();
				}
			}
		} catch (Exception e) {

		}

		return false;
	}

	@Override
	public boolean onDown(MotionEvent event) {
		// Returning true claims the down event, so the view keeps delivering the rest of the
		// gesture and flings can be detected.
		mEngine.onTouchEvent(event);
		return true;
	}

	public static View.OnTouchListener getTouchListener(Engine engine) {

		// Each call replaces the shared static detector, so every listener returned so far feeds
		// the newest engine.
		mGestureDetector = new GestureDetector(new GestureMapper(engine));
		return new View.OnTouchListener() {

			public boolean onTouch(View v, MotionEvent event) {
				return mGestureDetector.onTouchEvent(event);
			}
		};
	}
}
