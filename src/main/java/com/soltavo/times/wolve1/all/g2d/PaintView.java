/*
 * Shows one Animation at a time, reading each frame as a JPEG from the assets and stretching it
 * over the whole surface. A ViewThread started in surfaceCreated calls advanceFrame and then
 * doDraw about every 80 ms. Both lock on this view, as does playAnimation, so an animation cannot
 * be swapped in during a frame. Callers start sequences with playAnimation, tagging each with a
 * state number. The Listener hears when a non-looping run wraps, and isExpired measures the time
 * since the state last changed or the timer was reset.
 */
package com.soltavo.times.wolve1.all.g2d;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.BufferedInputStream;

public class PaintView extends SurfaceView implements SurfaceHolder.Callback {
	// Interfaces and events.
	public interface Listener {
		void onAnimationEnd();
	}
	private Listener mListener = null;
	
	// View properties.
	public static float mWidth;
	/**
	 * Static, like mWidth, so every instance uses the last surface size reported to any of them.
	 */
	public static float mHeight;
	
	// Animation id and positions.
	private Animation mAnimation = null;
	/**
	 * advanceFrame increments before doDraw runs, so a 37-frame run draws frames 1 to 36 and then
	 * 0 on the wrap.
	 */
	private Integer mCurrentFrame = 0;
	
	// Animation planning variables.
	private Paint mPaint = new Paint();
	private boolean bRunning = false;
	private boolean bLoop = false;

	// Timer-driven state
	private int mState = -1;
	private long mLastPlay = 0;
	
	// Threading
	private ViewThread mThread;
	private AssetManager mAm;

	public PaintView(Context context, Listener l) {
		super(context);
		mListener = l;
		
		getHolder().addCallback(this);
		// Not started here; surfaceCreated finds it not alive and starts a new one, since a Thread
		// can run only once.
		mThread = new ViewThread(this);

		mPaint.setColor(Color.WHITE);
		mAm = context.getAssets(); 
	}	

	public void doDraw(Canvas canvas) {
		synchronized (this) {
			// Each frame is decoded again from the assets on every draw.
			Bitmap bmp = loadImage(mCurrentFrame);
			if (bmp != null) {
				// A null source rectangle draws the whole bitmap, scaled into rc.
				Rect src = null;
				RectF rc = new RectF(0, 0, mWidth, mHeight);
				canvas.drawBitmap(bmp, src, rc, null);
			}
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height)
	{
		// Kept in the static fields that doDraw uses for the target rectangle.
		mWidth = width;
		mHeight = height;
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder)
	{
		if (!mThread.isAlive()) {
			mThread = new ViewThread(this);
			mThread.setRunning(true);
			mThread.start();
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder)
	{
		if (mThread.isAlive()) {
			mThread.setRunning(false);
			// Waits for the loop to end, so that surfaceCreated finds it finished and starts anew.
			try {
				mThread.join();
			} catch (InterruptedException e) {
			}
		}
	}

	@Override
    public boolean onTouchEvent(MotionEvent evt) {
        synchronized (this) {
        }
        
        return super.onTouchEvent(evt);
    }
	
	public void advanceFrame() {
		synchronized (this) {
			if (mAnimation != null && bRunning) {
				// The sound check uses the frame number before it moves on.
				mAnimation.playSound(mCurrentFrame);
				
				mCurrentFrame++;
				int N = mAnimation.getTotalFrames();
				if (mCurrentFrame >= N) {
					mCurrentFrame = 0;
					
					// Looping runs wrap silently; a non-looping run notifies the listener first
					// and then stops its sounds.
					if (!bLoop) {
						mListener.onAnimationEnd();
						mAnimation.stopSound();
					}
				}
			}
		}
	}
	
	// The single play animation method.
	public void playAnimation(Animation a, int state) {
		synchronized (this) {
			mAnimation = a;
			mCurrentFrame = 0;
			bRunning = true;
			bLoop = false;
			// The timer restarts only when the state changes, so replaying the same state keeps
			// counting from its first start.
			if (mState != state) {
				mLastPlay = System.currentTimeMillis();
			}
			mState = state;
		}
	}
	
	// The loop manager play animation method.
	public void playAnimation(Animation a, int state, boolean bLoop, boolean bResetTimer) {
		synchronized (this) {
			mAnimation = a;
			mCurrentFrame = 0;
			bRunning = true;
			this.bLoop = bLoop;
			// bResetTimer forces a restart even when the state is unchanged.
			if (mState != state || bResetTimer) {
				mLastPlay = System.currentTimeMillis();
			}
			mState = state;
		}
	}

	public boolean isExpired(long span) {
		// For example, with span 5000 and the last start 6 s ago, this returns true.
		return System.currentTimeMillis() - mLastPlay > span;
	}
	
	public int getState() {
		return mState;
	}
	
	private Bitmap loadImage(int no) {
		Bitmap retval = null;
		BufferedInputStream in = null;
		try {
			String fname = mAnimation.getImagePath(no);
			in = new BufferedInputStream(mAm.open(fname));
			retval = BitmapFactory.decodeStream(in);
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			try {
				if (in != null) {
					in.close();
				}
			} catch (Exception ex) {
			}
		}
		return retval;
	}

}
