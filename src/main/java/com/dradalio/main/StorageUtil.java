package com.dradalio.main;

import android.os.Environment;

/**
 * Where the SD card is.
 */
public class StorageUtil {

	/**
	 * The external storage path when it is mounted, else the literal "null" (DownLing compares
	 * it by reference).
	 */
	static String getSdPath() {
		// Only MEDIA_MOUNTED counts. Read-only media give "null".
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			return Environment.getExternalStorageDirectory().getPath();
		}
		return "null";
	}
}
