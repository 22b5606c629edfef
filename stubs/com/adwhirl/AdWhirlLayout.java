package com.adwhirl;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Stand-in for the AdWhirl ad service's banner layout. No ad network is reached: the layout shows
 * a plain placeholder bar in the banner slot, within the maximum size it is given.
 */
public class AdWhirlLayout extends RelativeLayout {
	private int mMaxWidth = 0;
	private int mMaxHeight = 0;

	public AdWhirlLayout(Activity context, String keyAdWhirl) {
		super(context);
		TextView bar = new TextView(context);
		bar.setText("广告");
		bar.setGravity(Gravity.CENTER);
		bar.setTextColor(Color.WHITE);
		bar.setBackgroundColor(0xff37474f);
		addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT,
				(int) (50 * getResources().getDisplayMetrics().density)));
	}

	public void setMaxWidth(int width) {
		mMaxWidth = width;
	}

	public void setMaxHeight(int height) {
		mMaxHeight = height;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (mMaxWidth > 0)
			widthMeasureSpec = MeasureSpec.makeMeasureSpec(mMaxWidth, MeasureSpec.AT_MOST);
		if (mMaxHeight > 0)
			heightMeasureSpec = MeasureSpec.makeMeasureSpec(mMaxHeight, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
