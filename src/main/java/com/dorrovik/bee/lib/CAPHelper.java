/*
 * Wraps a CLibAP audio processor that changes tempo, pitch and rate of 16-bit PCM samples. The
 * constructor creates and configures it, process feeds interleaved samples and collects whatever
 * output is ready, flush pushes out the remainder, and release destroys it. Every method shares
 * the one mAP instance and the reusable mBuffer, so release must come last.
 */
package com.dorrovik.bee.lib;

import android.media.AudioFormat;

import java.util.ArrayList;

public class CAPHelper {
	private static final int BUFFER_SIZE = 2048;
	private float mTempoDelta = 0.8f;
	private float mPitchDelta = 1.35f;
	private float mRateDelta = 1.3f;
	private int mQuick = 0;
	private int mAntiAlias = 0;
	private boolean bSpeech = true;

	private CLibAP mAP = new CLibAP();
	private short[] mBuffer = new short[BUFFER_SIZE];
	private int mBufferSize = 0;
	private int mSampleRate;
	private int mNumChannels;

	public CAPHelper(int nSampleRate,int channelConfig){
		
		if(channelConfig==AudioFormat.CHANNEL_CONFIGURATION_MONO)
			mNumChannels=1;//单声道
		else mNumChannels=2;//立体声 

		mSampleRate = nSampleRate;
		// mBufferSize counts frames, not shorts. With stereo, 2048 / 2 = 1024 frames of two
		// samples each exactly fill the 2048-short mBuffer on each receive.
		mBufferSize = BUFFER_SIZE / mNumChannels;
		mAP.create();
		mAP.setSampleRate(nSampleRate);
		mAP.setChannels(mNumChannels);
		mAP.setTempo(mTempoDelta);
		mAP.setPitch(mPitchDelta);
		mAP.setRate(mRateDelta);
		mAP.setSetting(2, mQuick); // quick seek
		mAP.setSetting(0, mAntiAlias); // anti-alias filter
		if (bSpeech) {
			mAP.setSetting(3, 40); // sequence length (ms)
			mAP.setSetting(4, 15); // seek window (ms)
			mAP.setSetting(5, 8); // overlap (ms)
		}
	}

	public void release() {
		mAP.destroy();
	}

	private void checkLimits() {
		if (mTempoDelta < -95.0f)
			mTempoDelta = -95.0f;
		else if (mTempoDelta > 5000.0f)
			mTempoDelta = 5000.0f;

		if (mPitchDelta < -60.0f)
			mPitchDelta = -60.0f;
		else if (mPitchDelta > 60.0f)
			mPitchDelta = 60.0f;

		if (mRateDelta < -95.0f)
			mRateDelta = -95.0f;
		else if (mRateDelta > 5000.0f)
			mRateDelta = 5000.0f;
	}

	public ArrayList<short[]> flush() {
		mAP.flush();
		return receiveData();
	}

	public ArrayList<short[]> process(short[] inData, int dataLen) {
		// dataLen counts shorts and the processor takes frames. For example, 4096 stereo shorts
		// become 2048 frames.
		long nSamples = dataLen / mNumChannels;
		mAP.putSamples(inData, nSamples);
		return receiveData();
	}

	private ArrayList<short[]> receiveData() {
		ArrayList<short[]> retval = new ArrayList<short[]>();
		long nSamples;
		// Drains output until a receive returns zero frames. Because the array is added before the
		// test, the returned list always ends with one zero-length entry.
		do {
			nSamples = mAP.receiveSamples(mBuffer, mBufferSize);
			short[] tempBuff = new short[(int) nSamples * mNumChannels];
			// A fresh array is needed because mBuffer is overwritten by the next receive.
			System.arraycopy(mBuffer, 0, tempBuff, 0, tempBuff.length);
			retval.add(tempBuff); // Give a copy of data
		} while (nSamples != 0);
		return retval;
	}
}
