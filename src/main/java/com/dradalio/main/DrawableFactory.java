package com.dradalio.main;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

/**
 * Backgrounds: a filled, rounded, stroked shape.
 */
public class DrawableFactory {

	/**
	 * A shape filled with color, its corners rounded by radii (eight values, as
	 * GradientDrawable.setCornerRadii takes them) and stroked strokeWidth wide in strokeColor.
	 * The two ints and the boolean are not used here.
	 */
	static Drawable create(int color, int unused1, int unused2, float strokeWidth, int strokeColor,
			boolean unused3, float[] radii) {
		GradientDrawable drawable = new GradientDrawable();
		drawable.setColor(color);
		// Four x,y pairs, clockwise from top-left.
		drawable.setCornerRadii(radii);
		// The stroke takes whole pixels, so 1.5 becomes 2.
		drawable.setStroke(Math.round(strokeWidth), strokeColor);
		return drawable;
	}
}
