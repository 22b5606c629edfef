/*
 * Holds one shared SoundPool that preloads every clip listed in Res and plays them by the ID_
 * index constants. initialize must run before play or stop, because both use the pool it creates.
 */
package com.soltavo.times.wolve1.all;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

public class SoundMan
{
	public static final int ID_p01 = 0;
	public static final int ID_f06 = 1;
	public static final int ID_f07 = 2;
	public static final int ID_h08 = 3;
	public static final int ID_b09 = 4;
	public static final int ID_a10 = 5;
	public static final int ID_a11 = 6;
	public static final int ID_a12 = 7;
	public static final int ID_a13 = 8;
	public static final int ID_a14 = 9;
	public static final int ID_t15 = 10;

	/**
	 * Ordered so that each ID_ constant is the position of its clip here, e.g. ID_b09 = 4 picks
	 * R.raw.b09, so a new clip needs an entry here and a matching constant.
	 */
	private static final int[] Res = { R.raw.p01, R.raw.f06, R.raw.f07,
		R.raw.h08, R.raw.b09, R.raw.a10, R.raw.a11, R.raw.a12,
		R.raw.a13, R.raw.a14, R.raw.t15};

	// Singleton Pattern.
	private static SoundMan mThis = null;
	private SoundMan() {
		mSoundIDs = new int[Res.length];
	}

	public static SoundMan getMan() {
		if (mThis == null) {
			mThis = new SoundMan();
		}
		return mThis;
	}

	// Member variables.
	private int[] mSoundIDs;
	private SoundPool mSP = null;

	public void initialize(Context ctx) {
		// The pool allows one stream at a time, so starting a clip takes the place of any clip
		// still sounding.
		mSP = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
		for (int i = 0; i < Res.length; i++) {
			mSoundIDs[i] = mSP.load(ctx, Res[i], 0);
		}
		
		mSP.setVolume(0, 1.0f, 1.0f);
	}
	
	public void play(int idx) {
		mSP.stop(0);
		mSP.play(mSoundIDs[idx], 1.0f, 1.0f, 1, 0, 1.0f);
	}
	
	public void stop() {
		// Plays the first clip at zero volume so that it takes the single stream, then calls
		// stop(0).
		mSP.play(mSoundIDs[ID_p01], 0.0f, 0.0f, 1, 0, 1.0f);
		mSP.stop(0);
	}
	
}
