/*
 * Group adapter fixed to AppPreference items; it adds only a constructor.
 */
package com.zalvora.widget;

import android.content.Context;

import com.zalvora.parsers.AppPreference;

public abstract class BaseAppAdapter extends BaseGroupAdapter<AppPreference>{

	public BaseAppAdapter(Context context) {
		super(context);
		
	}

}
