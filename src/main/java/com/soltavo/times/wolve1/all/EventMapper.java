/*
 * Turns a touch-down into a body-region code for the engine. startup stores x and y ratios that
 * map screen pixels into a 320 by 480 frame. decode scales the touch point by those ratios and
 * tests it against four fixed rectangles in order: head, belly, then the two feet.
 */
package com.soltavo.times.wolve1.all;

import android.content.Context;
import android.graphics.Rect;
import android.view.Display;
import android.view.MotionEvent;
import android.view.WindowManager;

public class EventMapper {

	public static final int E_NONE = 0;
	public static final int E_HEAD = 1;
	public static final int E_BELLY = 2;
	public static final int E_FOOT = 3;
	public static final int E_FOOT2 = 4;

	/**
	 * Rect.contains treats the right and bottom edges as exclusive, so y 310 counts as belly
	 * rather than head, and x 159 counts as FOOT2.
	 */
	private static final Rect RT_HEAD = new Rect(110, 180, 210, 310);
	private static final Rect RT_BELLY = new Rect(110, 310, 210, 360);
	private static final Rect RT_FOOT = new Rect(100, 360, 159, 420);
	private static final Rect RT_FOOT2 = new Rect(159, 360, 220, 420);

	private static EventMapper mMapper = null;
	private float xRatio = 0;
	private float yRatio = 0;

	/**
	 * Each call recomputes the ratios from the current display.
	 */
	public static void startup(Context ctx) {
		if (mMapper == null)
			mMapper = new EventMapper();

		Display display = ((WindowManager) ctx
				.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();

		mMapper.xRatio = 320f / display.getWidth();
		mMapper.yRatio = 480f / display.getHeight();
	}

	public static int decode(MotionEvent event) {
		// Before startup has run, every touch decodes to E_NONE.
		if (mMapper == null)
			return E_NONE;

		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// Example: on a 640 by 960 display both ratios are 0.5, so a touch at (320, 500) maps
			// to (160, 250) and falls inside RT_HEAD.
			int x = (int) (event.getX() * mMapper.xRatio);
			int y = (int) (event.getY() * mMapper.yRatio);

			if (RT_HEAD.contains(x, y))
				return E_HEAD;
			else if (RT_BELLY.contains(x, y))
				return E_BELLY;
			else if (RT_FOOT.contains(x, y))
				return E_FOOT;
			else if (RT_FOOT2.contains(x, y))
				return E_FOOT2;
		}

		return E_NONE;
	}
}
