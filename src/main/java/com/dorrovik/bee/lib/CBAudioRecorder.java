package com.dorrovik.bee.lib;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;

import java.util.Arrays;

/**
 * Records 16-bit mono PCM from the microphone on its own thread and detects speech: each loud
 * block calls CBAR_OnListen and is kept; a stretch of silence after speech puts the kept samples
 * in mData and calls CBAR_OnReady once, ending the recording thread. Callbacks come on the main
 * thread and none comes after stop().
 */
public class CBAudioRecorder implements Runnable {
	public interface Listener {
		void CBAR_OnListen();

		void CBAR_OnReady();
	}

	private static final int BLOCK = 800; // samples per level check: 0.1 s at 8000 Hz
	private static final int LEVEL = 1000; // mean absolute amplitude above which a block is speech
	private static final int SILENT_BLOCKS = 8; // quiet blocks (0.8 s) that end the speech

	public short[] mData = null;
	public int sRate = 8000;
	public int aFormat = AudioFormat.ENCODING_PCM_16BIT;
	public int aChannelConfig = AudioFormat.CHANNEL_CONFIGURATION_MONO;

	private Listener mListener;
	private AudioRecord mRecord;
	private Thread mThread;
	private volatile boolean bStopped = false;
	private Handler mHandler = new Handler(Looper.getMainLooper());

	private Runnable mOnListen = new Runnable() {
		public void run() {
			// Checked on the main thread when the post runs, so a block posted just before stop()
			// is dropped.
			if (!bStopped)
				mListener.CBAR_OnListen();
		}
	};

	private Runnable mOnReady = new Runnable() {
		public void run() {
			if (!bStopped)
				mListener.CBAR_OnReady();
		}
	};

	public static CBAudioRecorder startRecording(Listener listener) {
		CBAudioRecorder ar = new CBAudioRecorder();
		ar.mListener = listener;
		// The size is in bytes and each 16-bit sample takes two, so one whole block (800 samples,
		// 1600 bytes) always fits.
		int size = Math.max(AudioRecord.getMinBufferSize(ar.sRate, ar.aChannelConfig, ar.aFormat),
				BLOCK * 2);
		ar.mRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, ar.sRate, ar.aChannelConfig,
				ar.aFormat, size);
		ar.mRecord.startRecording();
		ar.mThread = new Thread(ar, "CBAudioRecorder");
		ar.mThread.start();
		return ar;
	}

	/**
	 * Recording thread. Samples are kept from the first loud block on; mData ends with the last
	 * loud block, so the closing silence is left out.
	 */
	public void run() {
		short[] block = new short[BLOCK];
		// This starts with room for 4 s (32000 samples at 8000 Hz) and grows if the speech runs
		// longer.
		short[] kept = new short[sRate * 4];
		int keptLen = 0, speechLen = 0, quiet = 0;
		while (!bStopped) {
			int n = mRecord.read(block, 0, BLOCK);
			// A negative value is an error code. The thread then ends without CBAR_OnReady.
			if (n <= 0)
				break;
			long sum = 0;
			for (int i = 0; i < n; i++)
				sum += Math.abs(block[i]);
			// This compares the mean with LEVEL without dividing. For a full block the threshold
			// is 1000 * 800 = 800000.
			boolean loud = sum > (long) LEVEL * n;
			// Once speech has started, quiet blocks are kept too, so a short pause inside the
			// speech stays in the recording.
			if (loud || keptLen > 0) {
				// Doubling plus n always leaves room for this block.
				if (keptLen + n > kept.length)
					kept = Arrays.copyOf(kept, kept.length * 2 + n);
				System.arraycopy(block, 0, kept, keptLen, n);
				keptLen += n;
			}
			// The quiet count starts only after the first loud block, and any loud block resets
			// it. Eight quiet blocks in a row end the speech.
			if (loud) {
				// Marks the end of the last loud block, so the quiet blocks kept after it can be
				// cut off.
				speechLen = keptLen;
				quiet = 0;
				mHandler.post(mOnListen);
			} else if (keptLen > 0 && ++quiet >= SILENT_BLOCKS) {
				// mData is set before the post, so the listener sees it in CBAR_OnReady.
				mData = Arrays.copyOf(kept, speechLen);
				mHandler.post(mOnReady);
				return;
			}
		}
	}

	/**
	 * Ends the recording thread (waiting for it, so the AudioRecord is no longer read) and stops
	 * recording. mData stays.
	 */
	public void stop() {
		bStopped = true;
		try {
			// This can wait for the read in progress, up to one block (0.1 s).
			mThread.join();
		} catch (InterruptedException e) {
			// Keeps the interrupt status for the caller.
			Thread.currentThread().interrupt();
		}
		mRecord.stop();
	}

	/**
	 * Call this after stop(), once the recording thread no longer reads the record.
	 */
	public void release() {
		mRecord.release();
	}
}
