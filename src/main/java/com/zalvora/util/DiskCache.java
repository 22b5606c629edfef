/*
 * Contract for a key-based file cache: check, read, store or invalidate entries, clear or clean
 * up, store an APK while reporting progress to a Handler, and rename files.
 */
package com.zalvora.util;

import android.os.Handler;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public interface DiskCache {

	public void clear();

	public void cleanup();

	public boolean exists(String key);

	public InputStream getInputStream(String key) throws IOException;

	public File getFile(String key);

	public void invalidate(String key);

	public void store(String key, InputStream data);

	public void storeApk(String key, InputStream data, Handler handler,
			int percent);

	public boolean RenameFile(File oldFile, String newName);
}
