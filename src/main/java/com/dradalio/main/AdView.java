/*
 * Layout that hosts ads. It records itself in the static adview field and drives AdController from
 * window attachment: it creates a controller on first attach, resumes on later attaches and stops
 * on detach.
 */
package com.dradalio.main;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 广告视图
 *
 */
public class AdView extends RelativeLayout {
	
	protected static AdView adview;
	private AdController adHelper;
	private Context context;

	public AdView(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
		this.context = context;
		adview = this;
		 // Only the XML-inflation constructor initialises AppConnect, which also records its start
		 // time.
		 AppConnect.getInstance(context);
	}
	
	public AdView(Context context) {
		super(context);
		adview=this;
		this.context = context;
		
	}

	
	
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if(this.adHelper==null){
			adHelper = new AdController(context);
		}else{
			AdController.resume();
		}
	}

	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if(this.adHelper!=null){
			AdController.stop();
		}
	}
}
