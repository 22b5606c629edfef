package com.soltavo.times.wolve1.all;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.soltavo.times.wolve1.all.g2d.PaintView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowAudioTrack;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.LockSupport;

/**
 * Talk-back: speech at the microphone, then silence, is played back pitched up and the wolf
 * listens again; the same after a pause and a resume.
 */
@RunWith(RobolectricTestRunner.class)
public class TalkBackTest {
	/**
	 * Volatile because the recording thread reads it.
	 */
	private volatile boolean bLoud;
	private final AtomicInteger mIn = new AtomicInteger(), mOut = new AtomicInteger();

	@Test
	public void talkBack() {
		// The microphone gives 800 samples a millisecond: a loud square wave while bLoud, else silence.
		ShadowAudioRecord.setSourceProvider(r -> new ShadowAudioRecord.AudioRecordSource() {
			@Override
			public int readInShortArray(short[] buf, int off, int n, boolean blocking) {
				boolean loud = bLoud;
				for (int i = 0; i < n; i++)
					buf[off + i] = (short) (!loud ? 0 : (i & 8) == 0 ? 8000 : -8000);
				if (loud)
					mIn.addAndGet(n);
				LockSupport.parkNanos(1000000);
				return n;
			}
		});
		// data is bytes; halving gives 16-bit samples.
		ShadowAudioTrack.addAudioDataListener((t, data, f) -> mOut.addAndGet(data.length / 2));
		ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
		talk(c.get());
		c.pause().resume();
		talk(c.get());
		c.pause().stop().destroy();
	}

	private void talk(MainActivity a) {
		PaintView pv = a.mEngine.getPView(a);
		bLoud = false;
		pv.surfaceChanged(pv.getHolder(), 0, 480, 800);
		for (int i = 0; i < 37; i++) {
			pv.advanceFrame();
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(80));
		}
		// Cleared after the prologue so only the spoken part is counted.
		mIn.set(0);
		mOut.set(0);
		speak(pv, true, 50);
		// The states must come in this order: 50, then 6, then 10.
		speak(pv, false, 6);
		speak(pv, false, 10);
		// CAPHelper's tempo 0.8 and rate 1.3
		assertEquals(mIn.get() / (0.8 * 1.3), mOut.get(), mIn.get() * 0.01);
		// Fails if the sound came out unchanged.
		assertNotEquals(mIn.get(), mOut.get());
		speak(pv, true, 50);
	}

	/** Sets the microphone's input and runs the main looper until the wolf's state is reached. */
	private void speak(PaintView pv, boolean loud, int state) {
		bLoud = loud;
		// A 5 s wall-clock deadline for each state.
		long end = System.nanoTime() + 5000000000L;
		while (pv.getState() != state) {
			assertTrue("state " + pv.getState() + " not " + state, System.nanoTime() < end);
			// One task at a time, so that no state passes unseen.
			if (shadowOf(Looper.getMainLooper()).isIdle())
				LockSupport.parkNanos(1000000);
			else
				shadowOf(Looper.getMainLooper()).runOneTask();
		}
	}
}
