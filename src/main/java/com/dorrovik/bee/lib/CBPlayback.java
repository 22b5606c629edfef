package com.dorrovik.bee.lib;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.Handler;
import android.os.Looper;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Plays recorded samples back on its own thread: runs them through a CAPHelper (tempo, pitch and
 * rate) and writes the processed chunks to an AudioTrack, then calls CBP_OnFinished on the main
 * thread. One playback at a time.
 */
public class CBPlayback implements Runnable {
	public interface Listener {
		void CBP_OnFinished();
	}

	private static final int BLOCK = 2048; // shorts handed to CAPHelper.process at a time

	/**
	 * The current playback. play replaces it and stop clears it.
	 */
	private static CBPlayback mThis = null;

	private Listener mListener;
	private short[] mData;
	private int mSampleRate;
	private int mFormat;
	private int mChannelConfig;
	private Thread mThread;
	private volatile boolean bStopped = false;
	private Handler mHandler = new Handler(Looper.getMainLooper());

	private Runnable mOnFinished = new Runnable() {
		public void run() {
			// A playback that was stopped or replaced never calls back.
			if (!bStopped)
				mListener.CBP_OnFinished();
		}
	};

	public static void play(Listener listener, short[] data, int sRate, int aFormat,
			int aChannelConfig) {
		// The previous playback finishes on its own thread. play does not wait for it, while
		// destroy does.
		stop();
		CBPlayback pb = new CBPlayback();
		pb.mListener = listener;
		pb.mData = data;
		pb.mSampleRate = sRate;
		pb.mFormat = aFormat;
		pb.mChannelConfig = aChannelConfig;
		pb.mThread = new Thread(pb, "CBPlayback");
		// Set before the thread starts, so a stop() right after play reaches this playback.
		mThis = pb;
		pb.mThread.start();
	}

	/**
	 * Ends the current playback without calling back; its thread stops writing and releases the
	 * track.
	 */
	public static void stop() {
		if (mThis != null) {
			mThis.bStopped = true;
			mThis = null;
		}
	}

	/**
	 * Stops the current playback and waits until its track is released.
	 */
	public static void destroy() {
		// Kept here because stop() clears mThis.
		CBPlayback pb = mThis;
		stop();
		if (pb != null) {
			try {
				pb.mThread.join();
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
	}

	/**
	 * Playback thread. The playback counts as over once all data is written; AudioTrack.stop()
	 * lets the buffered rest play out.
	 */
	public void run() {
		int outConfig = mChannelConfig == AudioFormat.CHANNEL_CONFIGURATION_MONO
				? AudioFormat.CHANNEL_OUT_MONO : AudioFormat.CHANNEL_OUT_STEREO;
		AudioTrack track = new AudioTrack(AudioManager.STREAM_MUSIC, mSampleRate, outConfig,
				mFormat, AudioTrack.getMinBufferSize(mSampleRate, outConfig, mFormat),
				AudioTrack.MODE_STREAM);
		CAPHelper ap = new CAPHelper(mSampleRate, mChannelConfig);
		track.play();
		// bStopped is checked between blocks. For example, 20000 samples make 10 blocks, the last
		// one 1568 shorts.
		for (int i = 0; i < mData.length && !bStopped; i += BLOCK) {
			short[] block = Arrays.copyOfRange(mData, i, Math.min(mData.length, i + BLOCK));
			write(track, ap.process(block, block.length));
		}
		// The flush returns the processor's remaining output. It is skipped once stopped.
		if (!bStopped)
			write(track, ap.flush());
		// The helper and the track are released on every path, stopped or not.
		ap.release();
		track.stop();
		track.release();
		// Posted even when stopped. mOnFinished then drops it.
		mHandler.post(mOnFinished);
	}

	private void write(AudioTrack track, ArrayList<short[]> chunks) {
		for (short[] chunk : chunks) {
			if (bStopped)
				return;
			// process and flush can return empty chunks.
			if (chunk.length == 0)
				continue;
			// 16-bit PCM as bytes, low byte first, two bytes per short.
			ByteBuffer bytes = ByteBuffer.allocate(chunk.length * 2).order(ByteOrder.LITTLE_ENDIAN);
			bytes.asShortBuffer().put(chunk);
			track.write(bytes.array(), 0, chunk.length * 2);
		}
	}
}
