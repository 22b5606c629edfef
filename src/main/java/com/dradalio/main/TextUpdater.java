package com.dradalio.main;

import android.widget.TextView;

/**
 * Refreshes a DownLing row's text (title and size, from DownLing's current lists) from its own
 * thread, through DownLing's handler. The row's position is the TextView's tag.
 */
public class TextUpdater implements Runnable {

	private DownLing activity;
	private TextView view;

	public TextUpdater(DownLing activity, TextView view) {
		this.activity = activity;
		this.view = view;
	}

	@Override
	public void run() {
		// Runs off the main thread and reads DownLing's arrays. The tag must be the Integer
		// position set by DownloadAdapter.
		final String text = DownloadAdapter.rowText(activity, (Integer) view.getTag());
		activity.handler.post(new Runnable() {
			@Override
			public void run() {
				// The view is changed only on the handler's thread.
				view.setText(text);
			}
		});
	}
}
