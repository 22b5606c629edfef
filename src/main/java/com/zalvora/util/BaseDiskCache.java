package com.zalvora.util;

import android.os.Handler;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * DiskCache keeping one file per key in a cache folder. An entry is written to a temporary file
 * and renamed to its key only when complete, so exists and getInputStream never see half a file.
 */
public class BaseDiskCache implements DiskCache {

	private static final String TAG = "BaseDiskCache";
	private static final String TEMP_SUFFIX = ".tmp";

	private File mDir;

	public BaseDiskCache(File dir) {
		mDir = dir;
		// An existing folder is fine.
		mDir.mkdirs();
	}

	public void clear() {
		for (File file : mDir.listFiles()) {
			// Temporary files are deleted as well.
			file.delete();
		}
	}

	/**
	 * Deletes the temporary files of stores that never finished.
	 */
	public void cleanup() {
		// Call this only while no store is running, or a write in progress loses its file.
		for (File file : mDir.listFiles()) {
			if (file.getName().endsWith(TEMP_SUFFIX)) {
				file.delete();
			}
		}
	}

	public boolean exists(String key) {
		return getFile(key).exists();
	}

	public InputStream getInputStream(String key) throws IOException {
		return new FileInputStream(getFile(key));
	}

	public File getFile(String key) {
		// The key is used as the file name, so it must not contain path separators.
		return new File(mDir, key);
	}

	public void invalidate(String key) {
		getFile(key).delete();
	}

	public void store(String key, InputStream data) {
		write(key, data, null, 0);
	}

	/**
	 * Stores like store, and after each chunk sends the handler a message whose what is percent
	 * and whose arg1 is the number of bytes written so far.
	 */
	public void storeApk(String key, InputStream data, Handler handler,
			int percent) {
		write(key, data, handler, percent);
	}

	public boolean RenameFile(File oldFile, String newName) {
		return oldFile.renameTo(new File(oldFile.getParentFile(), newName));
	}

	private void write(String key, InputStream data, Handler handler, int what) {
		// A key ending in ".tmp" would be removed by cleanup.
		File temp = new File(mDir, key + TEMP_SUFFIX);
		try {
			OutputStream out = new FileOutputStream(temp);
			try {
				byte[] buffer = new byte[8192];
				int total = 0;
				int n;
				while ((n = data.read(buffer)) != -1) {
					out.write(buffer, 0, n);
					total += n;
					if (handler != null) {
						handler.obtainMessage(what, total, 0).sendToTarget();
					}
				}
			} finally {
				// Closed before the rename, so the entry only appears complete. The data stream is
				// not closed here; the caller closes it.
				out.close();
			}
			// The entry appears under its key only now.
			temp.renameTo(getFile(key));
		} catch (IOException e) {
			Log.w(TAG, "store failed: " + key, e);
			// Only the partial temporary file is removed. An older entry under the key stays.
			temp.delete();
		}
	}
}
