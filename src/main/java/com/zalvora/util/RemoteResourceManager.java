package com.zalvora.util;

import android.net.Uri;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Observable;

/**
 * Fetches remote resources over HTTP into a DiskCache, each on its own thread, and notifies the
 * observers with the Uri once a fetched resource is stored.
 */
public class RemoteResourceManager extends Observable {

	private static final String TAG = "RemoteResourceManager";

	private DiskCache mDiskCache;

	public RemoteResourceManager(DiskCache diskCache) {
		mDiskCache = diskCache;
	}

	public boolean exists(Uri uri) {
		return mDiskCache.exists(key(uri));
	}

	/**
	 * Throws IOException while the resource is not in the cache.
	 */
	public InputStream getInputStream(Uri uri) throws IOException {
		return mDiskCache.getInputStream(key(uri));
	}

	/**
	 * Each call starts its own thread, even for a uri that is already cached or being fetched.
	 */
	public void request(final Uri uri) {
		new Thread(new Runnable() {
			public void run() {
				fetch(uri);
			}
		}).start();
	}

	private void fetch(Uri uri) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(uri.toString()).openConnection();
			try {
				InputStream in = connection.getInputStream();
				try {
					mDiskCache.store(key(uri), in);
				} finally {
					in.close();
				}
			} finally {
				connection.disconnect();
			}
		} catch (IOException e) {
			Log.w(TAG, "fetch failed: " + uri, e);
			// Observers are not notified on failure.
			return;
		}
		// store logs its own errors instead of throwing, so existence is checked before notifying.
		if (mDiskCache.exists(key(uri))) {
			// Without setChanged, notifyObservers does nothing. Observers run on the fetch thread.
			setChanged();
			notifyObservers(uri);
		}
	}

	private static String key(Uri uri) {
		// URIs whose strings have equal hash codes share one file.
		return Integer.toHexString(uri.toString().hashCode());
	}
}
