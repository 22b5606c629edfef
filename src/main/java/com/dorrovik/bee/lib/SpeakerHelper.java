package com.dorrovik.bee.lib;

import android.content.Context;
import android.media.AudioManager;

/**
 * Routes audio to the loudspeaker while the app is visible and puts the previous routing back
 * afterwards. One instance per process.
 */
public class SpeakerHelper {
	private static SpeakerHelper mThis = null;

	private AudioManager mAM;
	private boolean bPrevSpeakerOn = false;

	/**
	 * The audio manager is taken from the application context given on each call.
	 */
	public static SpeakerHelper get(Context ctx) {
		if (mThis == null) {
			mThis = new SpeakerHelper();
		}
		// Refreshed on each get. Using the application context keeps no Activity alive.
		mThis.mAM = (AudioManager) ctx.getApplicationContext().getSystemService(
				Context.AUDIO_SERVICE);
		return mThis;
	}

	public void turnSpeakerOn() {
		// A second call before recover overwrites this with true.
		bPrevSpeakerOn = mAM.isSpeakerphoneOn();
		mAM.setSpeakerphoneOn(true);
	}

	/**
	 * Without an earlier turnSpeakerOn this turns the speaker off.
	 */
	public void recover() {
		mAM.setSpeakerphoneOn(bPrevSpeakerOn);
	}
}
