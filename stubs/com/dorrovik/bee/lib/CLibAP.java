// Stand-in for the native SoundTouch binding (a JNI library): no JNI code runs under Robolectric,
// so this is a small pure-Java processor doing the same job on interleaved 16-bit PCM.
package com.dorrovik.bee.lib;

import java.util.Arrays;

/**
 * Tempo, pitch and rate change as ratios (1 leaves the sound unchanged). Overlap-add time stretch
 * by pitch / tempo (setting 3: sequence length, setting 5: overlap, both in ms), then linear
 * resampling by pitch x rate, so the output is input / (tempo x rate) frames long and pitched by
 * pitch x rate. Frames go in by putSamples, come out by receiveSamples; flush drains the rest.
 */
public class CLibAP {
	private int mSampleRate = 44100;
	private int mChannels = 1;
	private float mTempo = 1.0f, mPitch = 1.0f, mRate = 1.0f;
	private int mSequenceMs = 40, mOverlapMs = 8;

	private short[] mIn = new short[0]; // input queue
	private int mInFrames;
	private double mInPos; // start of the next sequence in mIn
	private short[] mTail; // last overlap frames of the previous sequence, faded into the next
	private short[] mMid = new short[0]; // stretched frames waiting for the resampler
	private int mMidFrames;
	private double mMidPos;
	private short[] mOut = new short[0]; // output queue
	private int mOutFrames;
	private long mInTotal; // frames put since the last flush
	private long mOutTotal; // frames produced since the last flush

	public void create() {
		destroy();
	}

	public void destroy() {
		mIn = mMid = mOut = new short[0];
		mOutFrames = 0;
		reset();
	}

	public void setSampleRate(int rate) {
		mSampleRate = rate;
	}

	public void setChannels(int channels) {
		mChannels = channels;
	}

	public void setTempo(float tempo) {
		mTempo = tempo;
	}

	public void setPitch(float pitch) {
		mPitch = pitch;
	}

	public void setRate(float rate) {
		mRate = rate;
	}

	/** Settings 0, 2 and 4 (anti-alias, quick seek, seek window) have no effect here. */
	public void setSetting(int id, int value) {
		if (id == 3)
			mSequenceMs = value;
		else if (id == 5)
			mOverlapMs = value;
	}

	public void putSamples(short[] samples, long nSamples) {
		int n = (int) nSamples * mChannels;
		mIn = grow(mIn, mInFrames * mChannels + n);
		System.arraycopy(samples, 0, mIn, mInFrames * mChannels, n);
		mInFrames += nSamples;
		mInTotal += nSamples;
		stretch();
		resample();
	}

	public long receiveSamples(short[] buf, long maxFrames) {
		int n = (int) Math.min(maxFrames, mOutFrames);
		System.arraycopy(mOut, 0, buf, 0, n * mChannels);
		System.arraycopy(mOut, n * mChannels, mOut, 0, (mOutFrames - n) * mChannels);
		mOutFrames -= n;
		return n;
	}

	/**
	 * Pads the input with one sequence of silence so every frame put gets processed, passes the
	 * pending overlap on, and cuts the output to input / (tempo x rate) frames.
	 */
	public void flush() {
		long expected = Math.round(mInTotal / (mTempo * mRate));
		putSamples(new short[sequence() * mChannels], sequence());
		int tail = mTail == null ? 0 : mTail.length / mChannels;
		mMid = grow(mMid, (mMidFrames + tail + 1) * mChannels);
		if (mTail != null)
			System.arraycopy(mTail, 0, mMid, mMidFrames * mChannels, mTail.length);
		Arrays.fill(mMid, (mMidFrames + tail) * mChannels, (mMidFrames + tail + 1) * mChannels,
				(short) 0);
		mMidFrames += tail + 1;
		resample();
		mOutFrames -= (int) Math.max(0, Math.min(mOutTotal - expected, mOutFrames));
		reset();
	}

	private int sequence() {
		return Math.max(2, mSampleRate * mSequenceMs / 1000);
	}

	/**
	 * Takes sequences from the input every (sequence - overlap) x tempo / pitch frames and joins
	 * them, each faded in over the previous one's overlap, into mMid.
	 */
	private void stretch() {
		int ch = mChannels, seq = sequence();
		int ovl = Math.min(seq / 2, mSampleRate * mOverlapMs / 1000);
		int step = seq - ovl;
		while ((int) mInPos + seq <= mInFrames) {
			int start = (int) mInPos;
			mMid = grow(mMid, (mMidFrames + step) * ch);
			for (int f = 0; f < step; f++) {
				for (int c = 0; c < ch; c++) {
					float v = mIn[(start + f) * ch + c];
					if (f < ovl && mTail != null)
						v = (mTail[f * ch + c] * (ovl - f) + v * f) / ovl;
					mMid[(mMidFrames + f) * ch + c] = (short) Math.round(v);
				}
			}
			mMidFrames += step;
			mTail = Arrays.copyOfRange(mIn, (start + step) * ch, (start + seq) * ch);
			mInPos += step * mTempo / mPitch;
		}
		int drop = Math.min((int) mInPos, mInFrames);
		System.arraycopy(mIn, drop * ch, mIn, 0, (mInFrames - drop) * ch);
		mInFrames -= drop;
		mInPos -= drop;
	}

	/** Reads mMid at steps of pitch x rate frames, interpolating linearly, into mOut. */
	private void resample() {
		int ch = mChannels;
		while ((int) mMidPos + 1 < mMidFrames) {
			int i = (int) mMidPos;
			double w = mMidPos - i;
			mOut = grow(mOut, (mOutFrames + 1) * ch);
			for (int c = 0; c < ch; c++)
				mOut[mOutFrames * ch + c] = (short) Math.round(mMid[i * ch + c] * (1 - w)
						+ mMid[(i + 1) * ch + c] * w);
			mOutFrames++;
			mOutTotal++;
			mMidPos += mPitch * mRate;
		}
		int drop = Math.min((int) mMidPos, mMidFrames);
		System.arraycopy(mMid, drop * ch, mMid, 0, (mMidFrames - drop) * ch);
		mMidFrames -= drop;
		mMidPos -= drop;
	}

	private void reset() {
		mInFrames = mMidFrames = 0;
		mInPos = mMidPos = 0;
		mTail = null;
		mInTotal = mOutTotal = 0;
	}

	private static short[] grow(short[] a, int size) {
		return a.length >= size ? a : Arrays.copyOf(a, Math.max(size, a.length * 2));
	}
}
