/*
 * Render loop for a PaintView: while mRun is set, each pass locks the canvas, advances and draws
 * one frame, posts it, then sleeps out the rest of an 80 ms slot, so it runs at most 12.5 frames
 * per second.
 */
package com.soltavo.times.wolve1.all.g2d;

import android.graphics.Canvas;
import android.view.SurfaceHolder;

public class ViewThread extends Thread {
	// Members
	private PaintView mPanel;
	private SurfaceHolder mHolder;
	/**
	 * Volatile because setRunning is called from another thread than the loop that reads it.
	 */
	private volatile boolean mRun = false;
	
	public ViewThread(PaintView panel) {
		mPanel = panel;
		mHolder = mPanel.getHolder();
	}
	
	public void setRunning(boolean run) {
		mRun = run;
	}
	
	@Override
	public void run() {
		while (mRun) {
			long startTime = System.currentTimeMillis();

			Canvas c = mHolder.lockCanvas();
			// When no canvas is available, the frame is neither advanced nor drawn.
			if (c != null) {
				mPanel.advanceFrame();
				mPanel.doDraw(c);
				mHolder.unlockCanvasAndPost(c);
			}

			// A pass taking 30 ms sleeps 50 ms; a pass over 80 ms starts the next one at once.
			long sleepTime = 80 - (System.currentTimeMillis() - startTime);
			if (sleepTime > 0) {
				try {
					Thread.sleep(sleepTime);
				} catch (InterruptedException ex) {
				}
			}
		}
	}
}
