/*
 * Runs on each USER_PRESENT broadcast, which follows a screen unlock, and does two throttled jobs
 * using timestamps in shared preferences. It requests a push ad on the first unlock and then only
 * after pushInterval has passed. While the cached points total is under 120, it opens
 * ActivateActivity once activateInterval has passed. The activation timer only starts on the first
 * unlock.
 */
package com.pelmedex.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.waps.AppConnect;

public class BootBroadcastReceiver extends BroadcastReceiver {

	static final String ACTION = "android.intent.action.USER_PRESENT";
	static final String PRETIME="PRETIME";
	static final String PREACTIVATETIME="PREACTIVATETIME";
	static final String GETEDPOINT = "GETEDPOINT";
	static final String ACTIVATECOUNT = "ACTIVATECOUNT";
	public static String SETTING_INFOS = "Setting_Infos";
	private static final String activateCountp = "com.soltavo.times.wolve";
	private static final long activateInterval =  (long)(1000 * 60 * 150);//激活界面弹出时间间隔2.5小时
	private static final long pushInterval =  (long)(1000 * 60 * 180);//弹推送广告时间间隔3小时
	@Override
	public void onReceive(Context context, Intent intent) {
		
		String pName="";
		pName = context.getApplicationInfo().packageName;          
		// Any other package name throws NullPointerException, so the receiver works only inside
		// the package named by activateCountp.
		if(activateCountp.equals(pName)){
		
		
			if (intent.getAction().equals(ACTION)) {
				
				long pretime=0;
				long curtime=0;
				//弹互动广告
				SharedPreferences settings=context.getSharedPreferences(SETTING_INFOS, 0);
				pretime=settings.getLong(PRETIME, 0);
				// A zero timestamp means no push ad has been requested yet.
				if(pretime==0){
					AppConnect.getInstance(context);
					AppConnect.getInstance(context).setPushAudio(false);
					AppConnect.getInstance(context).getPushAd();
					
					curtime=System.currentTimeMillis();
					settings.edit().putLong(PRETIME, curtime).commit();
				
				}else{
					curtime=System.currentTimeMillis();
					// For example, an unlock 181 minutes after the last push gives 10,860,000 ms >
					// 10,800,000 ms, so another ad is requested and the timestamp resets.
					if(curtime-pretime>pushInterval){
						AppConnect.getInstance(context);
						AppConnect.getInstance(context).setPushAudio(false);
						AppConnect.getInstance(context).getPushAd();
						
						settings.edit().putLong(PRETIME, curtime).commit();
					}	
				}
				
		    	//弹激活界面
				pretime=settings.getLong(PREACTIVATETIME, 0);
				int getedPoint = settings.getInt(GETEDPOINT, 0);
				curtime=System.currentTimeMillis();

				// The first unlock only records the time, so the activation screen can open one
				// interval later at the earliest.
				if(pretime==0){
					
					settings.edit().putLong(PREACTIVATETIME, curtime).commit();
				}else{
					
					// The total comes from the value ActivateActivity caches, so reaching 120
					// points stops these launches for good.
					if(getedPoint<120){
						if(curtime-pretime>activateInterval){
							goActivateActivity(context);
							settings.edit().putLong(PREACTIVATETIME, curtime).commit();
						}
				    } 
				}
			}
		} else {
			throw new NullPointerException();
		}
		
	}
	
	private void goActivateActivity(Context context){
		Intent intent=new Intent(context, ActivateActivity.class);
		// NEW_TASK is required because a receiver's Context is not an Activity.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);	
		
	}
}
