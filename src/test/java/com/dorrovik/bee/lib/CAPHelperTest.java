/*
 * Feeds two seconds of a sine tone through process and then flush, first mono and then stereo.
 * Checks that each returned list ends with an empty chunk, and that every chunk holds at most 2048
 * shorts and whole frames only. Also checks that the total frame count matches the processor's
 * tempo and rate.
 */
package com.dorrovik.bee.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.media.AudioFormat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/** CAPHelper's chunking of the processed voice, mono and stereo. */
@RunWith(RobolectricTestRunner.class)
public class CAPHelperTest {

	@Test
	public void processThenFlushDrains() {
		for (int ch = 1; ch <= 2; ch++) {
			CAPHelper ap = new CAPHelper(8000, ch == 1 ? AudioFormat.CHANNEL_CONFIGURATION_MONO
					: AudioFormat.CHANNEL_CONFIGURATION_STEREO);
			short[] in = new short[16000 * ch];
			for (int i = 0; i < in.length; i++)
				in[i] = (short) (Math.sin(i / ch * 0.3) * 8000);
			int total = 0;
			ArrayList<short[]> pr = ap.process(in, in.length), fl = ap.flush();
			assertTrue(pr.size() > 2);
			for (ArrayList<short[]> list : java.util.List.of(pr, fl)) {
				assertEquals(0, list.get(list.size() - 1).length);
				for (short[] chunk : list) {
					assertTrue(chunk.length <= 2048 && chunk.length % ch == 0);
					total += chunk.length;
				}
			}
			// tempo 0.8 x rate 1.3; the processor's queue is empty after the flush
			assertEquals(16000 / (0.8 * 1.3), total / ch, 20);
			// A second flush has nothing left, so it returns only the terminating empty chunk.
			assertEquals(1, ap.flush().size());
			ap.release();
		}
	}
}
