package com.dradalio.main;

import android.content.BroadcastReceiver;

/**
 * Shared download state: whether storage is available, and a receiver that DownLing unregisters
 * when it resumes.
 */
public class DownloadState {

	/**
	 * DownLing sets this to false when no SD card is mounted.
	 */
	static boolean available = true;
	static BroadcastReceiver receiver;
}
