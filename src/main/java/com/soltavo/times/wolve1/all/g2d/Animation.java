/*
 * Describes one image-sequence animation: a frame count, a format pattern that turns a frame
 * number into an asset path, and optional key frames at which a SoundMan clip plays. Each static
 * get_ factory builds one fixed sequence. PaintView asks getImagePath for each frame it draws,
 * calls playSound as frames advance and calls stopSound when a non-looping run ends. mCurSound
 * steps through the key frames in order and stays on the last entry, so with one key frame the
 * clip plays again on every pass.
 */
package com.soltavo.times.wolve1.all.g2d;

import com.soltavo.times.wolve1.all.SoundMan;

public class Animation {
	// Animation.
	private String mAssetPath;
	/**
	 * Frame numbers run from 0 to mTotalFrames - 1; PaintView wraps back to 0 when it reaches this
	 * count.
	 */
	private int mTotalFrames = 0;
	/**
	 * Added to the frame number before formatting; the constructor sets it to 0 and nothing here
	 * changes it.
	 */
	private int mFrameOffset = 0;
			
	// Sound properties.
	private int[] mKeyFrames = null;
	/**
	 * Parallel with mKeyFrames: mSounds[i] plays when frame mKeyFrames[i] is reached, and both
	 * null means a silent animation.
	 */
	private int[] mSounds = null;
	private int mCurSound = 0;

	private Animation() {
		mFrameOffset = 0;
	}
	
	public int getTotalFrames() {
		return mTotalFrames;
	}
	
	/**
	 * For example "prologue/prologue_%03d.jpg" with no = 7 gives "prologue/prologue_007.jpg"; a
	 * pattern without a format specifier, as in get_Listen, comes back unchanged for every frame.
	 */
	public String getImagePath(int no) {
		return String.format(mAssetPath, mFrameOffset + no);
	}
	
	public void playSound(int frameNo) {
		// Only the entry at mCurSound is compared, so key frames must be listed in the order they
		// are reached.
		if (mKeyFrames != null && mKeyFrames[mCurSound] == frameNo) {
			SoundMan.getMan().play(mSounds[mCurSound]);
			mCurSound++;
			// Keeps the index inside the arrays; with a single key frame this sets it straight
			// back to 0.
			if (mCurSound >= mSounds.length) {
				mCurSound = mSounds.length - 1;
			}
		}
	}

	public void stopSound() {
		if (mSounds != null) {
			// SoundMan.stop takes no clip, so each pass stops playback the same way, once per
			// entry in mSounds.
			for (int i = 0; i < mSounds.length; i++) {
				SoundMan.getMan().stop();
			}
		}
	}

	/**
	 * One frame and no sound; the pattern is formatted with frame 0.
	 */
	public static Animation get_Blank() {
		Animation retval = new Animation();
		retval.mTotalFrames = 1;
		retval.mAssetPath = "prologue/kaichang%03d.jpg";
		return retval;
	}
	
	public static Animation get_Prologue() {
		Animation retval = new Animation();
		retval.mTotalFrames = 37;
		retval.mAssetPath = "prologue/prologue_%03d.jpg";
		// The clip starts when advanceFrame moves on from frame 1.
		retval.mKeyFrames = new int[] { 1 };
		retval.mSounds = new int[] { SoundMan.ID_p01 };
		return retval;
	}
	
	public static Animation get_Idle1() {
		Animation retval = new Animation();
		retval.mTotalFrames = 35;
		retval.mAssetPath = "idle1/idle1_%03d.jpg";
		return retval;
	}
	
	public static Animation get_Idle2() {
		Animation retval = new Animation();
		retval.mTotalFrames = 32;
		retval.mAssetPath = "idle2/idle2_%03d.jpg";
		return retval;
	}
	
	public static Animation get_Idle3() {
		Animation retval = new Animation();
		retval.mTotalFrames = 20;
		retval.mAssetPath = "idle3/idle3_%03d.jpg";
		return retval;
	}

	public static Animation get_Listen() {
		Animation retval = new Animation();
		retval.mTotalFrames = 1;
		// A fixed file name, so every frame number maps to the same image.
		retval.mAssetPath = "listen/listen.jpg";
		return retval;
	}
	
	public static Animation get_Speak() {
		Animation retval = new Animation();
		retval.mTotalFrames = 25;
		retval.mAssetPath = "speak/speak_%03d.jpg";
		return retval;
	}

	public static Animation get_TouchFeet() {
		Animation retval = new Animation();
		retval.mTotalFrames = 35;
		retval.mAssetPath = "feet/touchfeet1_%03d.jpg";
		retval.mKeyFrames = new int[] { 1 };
		retval.mSounds = new int[] { SoundMan.ID_f06 };
		return retval;
	}

	public static Animation get_TouchFeet2() {
		Animation retval = new Animation();
		retval.mTotalFrames = 35;
		retval.mAssetPath = "feet2/touchfeet2_%03d.jpg";
		retval.mKeyFrames = new int[] { 1 };
		retval.mSounds = new int[] { SoundMan.ID_f07 };
		return retval;
	}
	
	public static Animation get_TouchHead() {
		Animation retval = new Animation();
		retval.mTotalFrames = 35;
		retval.mAssetPath = "head/touchhead_%03d.jpg";
		retval.mKeyFrames = new int[] { 1 };
		retval.mSounds = new int[] { SoundMan.ID_h08 };
		return retval;
	}
	
	public static Animation get_TouchBelly() {
		Animation retval = new Animation();
		retval.mTotalFrames = 30;
		retval.mAssetPath = "belly/touchbelly_%03d.jpg";
		retval.mKeyFrames = new int[] { 1 };
		retval.mSounds = new int[] { SoundMan.ID_b09 };
		return retval;
	}

	public static Animation get_Action1() {
		Animation retval = new Animation();
		retval.mTotalFrames = 85;
		retval.mAssetPath = "action1/action1_%03d.jpg";
		// Here the clip starts at frame 4 rather than 1, a few frames into the sequence.
		retval.mKeyFrames = new int[] { 4 };
		retval.mSounds = new int[] { SoundMan.ID_a10 };
		return retval;
	}

	public static Animation get_Action2() {
		Animation retval = new Animation();
		retval.mTotalFrames = 115;
		retval.mAssetPath = "action2/action2_%03d.jpg";
		retval.mKeyFrames = new int[] { 1 };
		retval.mSounds = new int[] { SoundMan.ID_a11 };
		return retval;
	}

	public static Animation get_Action3() {
		Animation retval = new Animation();
		retval.mTotalFrames = 80;
		retval.mAssetPath = "action3/action3_%03d.jpg";
		retval.mKeyFrames = new int[] { 1 };
		retval.mSounds = new int[] { SoundMan.ID_a12 };
		return retval;
	}

	public static Animation get_Action4() {
		Animation retval = new Animation();
		retval.mTotalFrames = 90;
		retval.mAssetPath = "action4/action4_%03d.jpg";
		retval.mKeyFrames = new int[] { 1 };
		retval.mSounds = new int[] { SoundMan.ID_a13 };
		return retval;
	}

	public static Animation get_Action5() {
		Animation retval = new Animation();
		retval.mTotalFrames = 75;
		retval.mAssetPath = "action5/action5_%03d.jpg";
		retval.mKeyFrames = new int[] { 1 };
		retval.mSounds = new int[] { SoundMan.ID_a14 };
		return retval;
	}

	public static Animation get_TurnLeft() {
		Animation retval = new Animation();
		retval.mTotalFrames = 16;
		retval.mAssetPath = "turnl/turnleft_%03d.jpg";
		retval.mKeyFrames = new int[] { 1 };
		// Both turn directions share the ID_t15 clip.
		retval.mSounds = new int[] { SoundMan.ID_t15 };
		return retval;
	}

	public static Animation get_TurnRight() {
		Animation retval = new Animation();
		retval.mTotalFrames = 16;
		retval.mAssetPath = "turnr/turnright_%03d.jpg";
		retval.mKeyFrames = new int[] { 1 };
		retval.mSounds = new int[] { SoundMan.ID_t15 };
		return retval;
	}
}
