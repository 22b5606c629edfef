/*
 * Drives a talking character by choosing each animation together with a state code that is stored
 * on the paint view, and by recording the user's voice and playing it back. Input handlers first
 * pass checkSpecialMode, which swallows input during the prologue, dark, blank and runaway states.
 * Most of them then stop recording and play an action; when that action ends, onAnimationEnd
 * restarts recording and returns to idle. The recorder's ready callback hands its clip to playback
 * along with a talk animation, and the playback-finished callback starts a new recording. mPView
 * is created only by getPView, which must run before startup or any other call that uses the view.
 */
package com.soltavo.times.wolve1.all;

import android.content.Context;
import android.util.Log;
import android.view.MotionEvent;

import com.dorrovik.bee.lib.CBAudioRecorder;
import com.dorrovik.bee.lib.CBPlayback;
import com.soltavo.times.wolve1.all.g2d.Animation;
import com.soltavo.times.wolve1.all.g2d.PaintView;

import java.util.Random;

public class Engine implements CBAudioRecorder.Listener, CBPlayback.Listener,
		PaintView.Listener {

	/**
	 * Each state code travels with an animation into the paint view and is read back by
	 * checkSpecialMode and onAnimationEnd to decide the next step.
	 */
	private static final int STATE_BLANK = 1000;
	private static final int STATE_PROLOGUE = 1001;
	private static final int STATE_RUNAWAY = 2000;
	private static final int STATE_DARK = 200;
	private static final int STATE_LIGHTING = 201;

	private static final int STATE_IDLE_STAND = 10;
	private static final int STATE_STANDALONE = 11;
	private static final int STATE_TALK = 6;
	private static final int STATE_LISTEN = 50;
	private static final int STATE_ACTION = 100;

	/**
	 * Current recorder, or null when not recording; every path that stops it also releases it.
	 */
	private CBAudioRecorder mAR = null;
	private PaintView mPView = null;
	private Random mRand = new Random();
	/**
	 * Counts idle loops since the last random idle pick; ending an action resets it to 0.
	 */
	private int mIDLECounter = 0;

	/**
	 * The view is built once and reused, so repeated calls return the same instance.
	 */
	public PaintView getPView(Context ctx) {
		if (mPView == null) {
			mPView = new PaintView(ctx, this);
		}
		return mPView;
	}

	public void startup() {
		mPView.playAnimation(Animation.get_Prologue(), STATE_PROLOGUE);
	}

	public void onBtnAction1Pressed() {
		if (checkSpecialMode())
			return;

		// Silences sound and stops both recording and playback before the action; recording
		// restarts when the STATE_ACTION animation ends in onAnimationEnd.
		SoundMan.getMan().stop();
		enableAR(false);
		CBPlayback.stop();
		mPView.playAnimation(Animation.get_Action1(), STATE_ACTION);
	}

	public void onBtnAction2Pressed() {
		if (checkSpecialMode())
			return;

		SoundMan.getMan().stop();
		enableAR(false);
		CBPlayback.stop();
		mPView.playAnimation(Animation.get_Action2(), STATE_ACTION);
	}

	public void onBtnAction3Pressed() {
		if (checkSpecialMode())
			return;

		SoundMan.getMan().stop();
		enableAR(false);
		CBPlayback.stop();
		mPView.playAnimation(Animation.get_Action3(), STATE_ACTION);
	}

	public void onBtnAction4Pressed() {
		if (checkSpecialMode())
			return;

		SoundMan.getMan().stop();
		enableAR(false);
		CBPlayback.stop();
		mPView.playAnimation(Animation.get_Action4(), STATE_ACTION);
	}

	public void onBtnAction5Pressed() {
		if (checkSpecialMode())
			return;

		SoundMan.getMan().stop();
		enableAR(false);
		CBPlayback.stop();
		mPView.playAnimation(Animation.get_Action5(), STATE_ACTION);
	}

	public void onBtnTipPressed() {
		if (checkSpecialMode())
			return;

		SoundMan.getMan().stop();
	}

	public void destroy() {
		if (mAR != null) {
			mAR.stop();
			mAR.release();
			mAR = null;
		}
		CBPlayback.destroy();
	}

	/**
	 * Returns true when the current state blocks input. In the lighting state it also restarts
	 * recording and plays Idle1 as an action, so the next animation end leads back to idle.
	 */
	private boolean checkSpecialMode() {
		boolean bHandled = false;

		switch (mPView.getState()) {
		case STATE_PROLOGUE:
			bHandled = true;
			break;

		case STATE_DARK:

			bHandled = true;
			break;

		case STATE_LIGHTING:
			enableAR(true);
			mPView.playAnimation(Animation.get_Idle1(), STATE_ACTION);
			bHandled = true;
			break;

		case STATE_BLANK:
			bHandled = true;
			break;
		case STATE_RUNAWAY:
			bHandled = true;

		default:
			break;
		}

		return bHandled;
	}

	/**
	 * In a special mode the touch is consumed with no effect. Otherwise the hit region picks a
	 * touch animation and stops recording, and a miss returns false without touching the recorder.
	 */
	public boolean onTouchEvent(MotionEvent event) {
		int evtCode;
		if (checkSpecialMode())
			return true;

		evtCode = EventMapper.decode(event);

		switch (evtCode) {
		case EventMapper.E_FOOT:
			mPView.playAnimation(Animation.get_TouchFeet(), STATE_ACTION);
			break;
		case EventMapper.E_FOOT2:
			mPView.playAnimation(Animation.get_TouchFeet2(), STATE_ACTION);
			break;
		case EventMapper.E_HEAD:
			mPView.playAnimation(Animation.get_TouchHead(), STATE_ACTION);
			break;
		case EventMapper.E_BELLY:
			mPView.playAnimation(Animation.get_TouchBelly(), STATE_ACTION);
			break;
		case EventMapper.E_NONE:
		default:
			return false;
		}

		enableAR(false);

		return true;
	}

	public boolean onSwipeTop2Bottom() {
		if (checkSpecialMode())
			return true;
		// A downward swipe only stops recording and plays nothing; recording resumes only when a
		// later animation end or playback end starts it again.
		enableAR(false);
		return true;
	}

	public boolean onSwipeBottom2Top() {

		return false;
	}

	public boolean onSwipeLeft2Right() {
		if (checkSpecialMode()) {
			return true;
		}
		enableAR(false);
		mPView.playAnimation(Animation.get_TurnRight(), STATE_ACTION);

		return true;
	}

	public boolean onSwipeRight2Left() {
		if (checkSpecialMode()) {
			return true;
		}
		enableAR(false);
		mPView.playAnimation(Animation.get_TurnLeft(), STATE_ACTION);

		return true;
	}

	@Override
	public void CBP_OnFinished() {
		Log.e(" aa", "CBP_OnFinished");
		if (mAR != null) {
			mAR.stop();
			mAR.release();
		}
		mAR = CBAudioRecorder.startRecording(this);
		mPView.playAnimation(Animation.get_Idle1(), STATE_IDLE_STAND);
	}

	@Override
	public void CBAR_OnListen() {
		// The listen animation is not restarted while the view is already in STATE_LISTEN.
		if (mPView.getState() != STATE_LISTEN)
			mPView.playAnimation(Animation.get_Listen(), STATE_LISTEN, true,
					false);
	}

	@Override
	public void CBAR_OnReady() {
		if (mAR != null) {
			mAR.stop();
			mAR.release();
			// The recorder is released before its fields are read, and the clip is handed to
			// playback with its own rate, format and channel settings; mAR is then cleared so the
			// next recording starts fresh.
			CBPlayback.play(this, mAR.mData, mAR.sRate, mAR.aFormat,
					mAR.aChannelConfig);
			mAR = null;

			if (mPView.getState() != STATE_TALK)
				mPView.playAnimation(Animation.get_Speak(), STATE_TALK, true, false);
		}
	}

	private void enableAR(boolean bEnable) {
		if (bEnable) {
			if (mAR == null) {
				mAR = CBAudioRecorder.startRecording(this);
			}
		} else {
			if (mAR != null) {
				mAR.stop();
				mAR.release();
				mAR = null;
			}
		}
	}

	@Override
	public void onAnimationEnd() {

		// Chooses what plays next from the state of the animation that just ended. Blank and
		// runaway replay the blank animation in the same state, dark plays nothing, and lighting
		// only restarts recording.
		switch (mPView.getState()) {
		case STATE_PROLOGUE:
			enableAR(true);
			mPView.playAnimation(Animation.get_Idle1(), STATE_IDLE_STAND);
			break;

		case STATE_RUNAWAY:

			mPView.playAnimation(Animation.get_Blank(), STATE_RUNAWAY, false,
					true);

			break;
		case STATE_DARK:

			break;

		case STATE_LIGHTING:
			enableAR(true);
			break;

		case STATE_BLANK:

			mPView.playAnimation(Animation.get_Blank(), STATE_BLANK, false,
					true);

			break;

		case STATE_TALK:
			mPView.playAnimation(Animation.get_Idle1(), STATE_IDLE_STAND);
			break;

		case STATE_IDLE_STAND:
			// On the first end only Idle1 replays. From the second end, a random pick chooses
			// Idle3, Idle2 or Idle1 and resets the counter to 0.
			mIDLECounter++;
			if (mIDLECounter < 2) {
				mPView.playAnimation(Animation.get_Idle1(), STATE_IDLE_STAND,
						false, true);
				break;
			}

			if (isRandTrue(60)) {
				mIDLECounter = 0;
				mPView.playAnimation(Animation.get_Idle3(), STATE_IDLE_STAND);
			}

			else if (isRandTrue(90)) {
				mIDLECounter = 0;
				mPView.playAnimation(Animation.get_Idle2(), STATE_IDLE_STAND);
			}

			else if (isRandTrue(20)) {
				mIDLECounter = 0;
				mPView.playAnimation(Animation.get_Idle1(), STATE_IDLE_STAND);
			}

			else {
				mIDLECounter = 0;
				mPView.playAnimation(Animation.get_Idle1(), STATE_IDLE_STAND,
						false, true);
			}

			break;
		case STATE_ACTION:
			enableAR(true);
			mIDLECounter = 0;
			// falls through to the default idle animation
		case STATE_STANDALONE:
		default:
			mPView.playAnimation(Animation.get_Idle1(), STATE_IDLE_STAND);
			break;
		}
	}

	/**
	 * Draws an integer from 0 to 79 and succeeds when the draw is at most percent. For example,
	 * percent 60 succeeds on 61 of the 80 draws.
	 */
	boolean isRandTrue(int percent) {

		return mRand.nextInt(80) <= percent;

	}
}
