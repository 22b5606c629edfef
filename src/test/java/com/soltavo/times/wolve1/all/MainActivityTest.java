/*
 * Drives MainActivity under Robolectric through its prologue, idle and action states and checks
 * the window layout, the sounds played and the microphone recordings. setUp replaces the
 * microphone with a fake that records each AudioRecord and gives loud or silent samples from
 * mLoud, then builds the activity and reports the view's size. Tests move time with frames, which
 * steps the PaintView and runs the main looper, and then read state, sounds and animation frames
 * through getState and reflection.
 */
package com.soltavo.times.wolve1.all;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.SoundPool;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.adwhirl.AdWhirlLayout;
import com.soltavo.times.wolve1.all.g2d.Animation;
import com.soltavo.times.wolve1.all.g2d.PaintView;
import com.soltavo.times.wolve1.all.g2d.ViewThread;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowSoundPool;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	/**
	 * Values compared with PaintView.getState, so they must match the states the view reports.
	 */
	private static final int PROLOGUE = 1001, IDLE = 10, LISTEN = 50, ACTION = 100;
	private ActivityController<MainActivity> mController;
	private MainActivity mActivity;
	private PaintView mView;
	/**
	 * Volatile because the fake microphone reads it on the recording thread while tests set it on
	 * the test thread.
	 */
	private volatile boolean mLoud = false;
	/**
	 * A concurrent set, because recorders are added off the test thread; its size counts the
	 * recorders the app created.
	 */
	private final Set<Object> mRecordings = ConcurrentHashMap.newKeySet();

	@Before
	public void setUp() {
		// Installed before the activity is built, so any recorder created during setup already
		// reads from this fake.
		ShadowAudioRecord.setSourceProvider(record -> {
			mRecordings.add(record);
			return new ShadowAudioRecord.AudioRecordSource() {
				// Fills all n samples and returns n: alternating +8000 and -8000 while mLoud is
				// set, zeros otherwise; the 1 ms sleep paces the reading loop.
				public int readInShortArray(short[] buf, int off, int n, boolean blocking) {
					for (int i = 0; i < n; i++)
						buf[off + i] = (short) (mLoud ? (i % 2 == 0 ? 8000 : -8000) : 0);
					SystemClock.sleep(1);
					return n;
				}
			};
		});
		mController = Robolectric.buildActivity(MainActivity.class).setup();
		mActivity = mController.get();
		mView = mActivity.mEngine.getPView(mActivity);
		// Reports the view's own size to its surface callback by hand, so the view lays out its
		// drawing before the first frame.
		mView.surfaceChanged(mView.getHolder(), 0, mView.getWidth(), mView.getHeight());
	}

	@After
	public void tearDown() {
		mController.pause().stop().destroy();
	}

	/**
	 * Each frame steps the view once, then runs 80 ms of main-looper time so that posted work such
	 * as sound playback happens; 37 frames reach the end of the prologue.
	 */
	private void frames(int n) {
		for (int i = 0; i < n; i++) {
			mView.advanceFrame();
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(80));
		}
	}

	/**
	 * Reads the private SoundPool of the SoundMan singleton, so its shadow can tell which raw
	 * resources were played.
	 */
	private ShadowSoundPool sounds() throws Exception {
		Field f = SoundMan.class.getDeclaredField("mSP");
		f.setAccessible(true);
		return shadowOf((SoundPool) f.get(SoundMan.getMan()));
	}

	@Test
	public void launchPlaysPrologueThenIdlesAndListens() throws Exception {
		assertTrue((mActivity.getWindow().getAttributes().flags
				& WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		LinearLayout ads = (LinearLayout) mActivity.findViewById(R.id.AdsView);
		assertTrue(ads.getChildAt(0) instanceof AdWhirlLayout);
		assertEquals(mView, ((LinearLayout) mActivity.findViewById(R.id.BgLayout)).getChildAt(0));
		assertEquals(PROLOGUE, mView.getState());
		// The first prologue sound starts on the second frame, not the first.
		frames(1);
		assertFalse(sounds().wasResourcePlayed(R.raw.p01));
		frames(1);
		assertTrue(sounds().wasResourcePlayed(R.raw.p01));
		// No recording runs during the prologue.
		assertEquals(0, mRecordings.size());
		frames(35);
		assertEquals(IDLE, mView.getState());
		// Recording starts off the main thread, so this polls the wall clock for up to 2 s until a
		// recorder appears.
		for (long end = System.currentTimeMillis() + 2000; mRecordings.isEmpty()
				&& System.currentTimeMillis() < end;)
			Thread.sleep(10);
		assertEquals(1, mRecordings.size());
	}

	@Test
	public void actionButtonsPlayTheirSoundsAfterThePrologue() throws Exception {
		// A click during the prologue neither plays its sound nor leaves the prologue state.
		mActivity.findViewById(R.id.btnAct1).performClick();
		frames(5);
		assertEquals(PROLOGUE, mView.getState());
		assertFalse(sounds().wasResourcePlayed(R.raw.a10));
		// 5 + 32 frames make the 37 that end the prologue.
		frames(32);
		int[] buttons = { R.id.btnAct1, R.id.btnAct2, R.id.btnAct3, R.id.btnAct4, R.id.btnAct5 };
		int[] raw = { R.raw.a10, R.raw.a11, R.raw.a12, R.raw.a13, R.raw.a14 };
		for (int i = 0; i < buttons.length; i++) {
			mActivity.findViewById(buttons[i]).performClick();
			assertEquals(ACTION, mView.getState());
			frames(5);
			assertTrue("button " + (i + 1), sounds().wasResourcePlayed(raw[i]));
		}
	}

	@Test
	public void tipButtonShowsTheRanking() {
		mActivity.findViewById(R.id.btnTip).performClick();
		assertEquals("连接游戏排名榜中，请稍后!",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
	}

	/**
	 * Takes x and y on a 320x480 grid and scales them to the view; on a 480x800 view, (160, 240)
	 * lands at (240, 400).
	 */
	private void touch(float x, float y) {
		mView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN,
				x * mView.getWidth() / 320f, y * mView.getHeight() / 480f, 0));
		mView.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP,
				x * mView.getWidth() / 320f, y * mView.getHeight() / 480f, 0));
		frames(2);
	}

	@Test
	public void touchesOnBodyRegionsPlayTheirSounds() throws Exception {
		frames(37);
		// A touch in the top-left corner hits no region and leaves the view idle.
		touch(20, 20);
		assertEquals(IDLE, mView.getState());
		float[][] at = { { 160, 240 }, { 160, 335 }, { 130, 390 }, { 190, 390 } };
		int[] raw = { R.raw.h08, R.raw.b09, R.raw.f06, R.raw.f07 };
		for (int i = 0; i < raw.length; i++) {
			// Checked before each touch, so the later assertion proves that this touch played the
			// sound.
			assertFalse(sounds().wasResourcePlayed(raw[i]));
			touch(at[i][0], at[i][1]);
			assertEquals(ACTION, mView.getState());
			assertTrue("region " + i, sounds().wasResourcePlayed(raw[i]));
		}
	}

	/**
	 * Takes raw view pixels, unscaled: down, a move at the midpoint after 50 ms, then up after 100
	 * ms.
	 */
	private void swipe(float x1, float y1, float x2, float y2) {
		mView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x1, y1, 0));
		mView.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_MOVE,
				(x1 + x2) / 2, (y1 + y2) / 2, 0));
		mView.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, x2, y2, 0));
		frames(2);
	}

	/**
	 * The path of frame 0 of the current animation names which animation is running.
	 */
	private String frame() throws Exception {
		Field f = PaintView.class.getDeclaredField("mAnimation");
		f.setAccessible(true);
		return ((Animation) f.get(mView)).getImagePath(0);
	}

	@Test
	public void swipesTurnOrStopListening() throws Exception {
		frames(37);
		// A left-to-right swipe along the bottom starts the right turn; right-to-left starts the
		// left turn.
		swipe(20, 440, 300, 440);
		assertEquals(ACTION, mView.getState());
		assertEquals("turnr/turnright_000.jpg", frame());
		assertTrue(sounds().wasResourcePlayed(R.raw.t15));
		// Cleared so that the second swipe must play t15 again on its own.
		sounds().clearPlayed();
		frames(16);
		swipe(300, 440, 20, 440);
		assertEquals(ACTION, mView.getState());
		assertEquals("turnl/turnleft_000.jpg", frame());
		assertTrue(sounds().wasResourcePlayed(R.raw.t15));
		// Sixteen frames are enough for the turn to end and the view to return to idle.
		frames(16);
		assertEquals(IDLE, mView.getState());
		// After a downward swipe, 300 ms of loud input still leave the view idle.
		swipe(20, 20, 20, 300);
		mLoud = true;
		Thread.sleep(300);
		frames(1);
		assertEquals(IDLE, mView.getState());
	}

	@Test
	public void renderLoopRestartsWithANewSurface() throws Exception {
		// Creating, destroying and re-creating the surface must leave a live ViewThread after 200
		// ms.
		mView.surfaceCreated(mView.getHolder());
		mView.surfaceDestroyed(mView.getHolder());
		mView.surfaceCreated(mView.getHolder());
		Thread.sleep(200);
		assertTrue(Thread.getAllStackTraces().keySet().stream()
				.anyMatch(t -> t instanceof ViewThread && t.isAlive()));
		// Ends the surface so the render loop is asked to stop before the test ends.
		mView.surfaceDestroyed(mView.getHolder());
	}

	@Test
	@Config(qualifiers = "hdpi")
	public void secondBannerWrapsItsHeight() {
		AdsHelper.createAdWhirl2(mActivity);
		LinearLayout ads = (LinearLayout) mActivity.findViewById(R.id.AdsView);
		assertEquals(LinearLayout.LayoutParams.WRAP_CONTENT,
				ads.getChildAt(1).getLayoutParams().height);
	}
}
