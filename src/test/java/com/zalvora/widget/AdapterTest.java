/*
 * Serves a PNG from a local HTTP server held back by a latch, and checks that
 * AppWithIconListAdapter first shows the loading drawable. Once the download is let through, the
 * adapter must notify its observer once and show the served bitmap. The disk cache's read stream
 * must be closed.
 */
package com.zalvora.widget;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import com.sun.net.httpserver.HttpServer;
import com.zalvora.gallery.R;
import com.zalvora.parsers.AppPreference;
import com.zalvora.parsers.Group;
import com.zalvora.util.BaseDiskCache;
import com.zalvora.util.RemoteResourceManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdapterTest {

	@Test
	public void showsLoadingThenFetchedPoster() throws Exception {
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		// A 3x5 bitmap: its height of 5 identifies it once fetched.
		Bitmap.createBitmap(3, 5, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
		CountDownLatch go = new CountDownLatch(1);
		// Port 0 lets the system pick a free port.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", x -> {
			try {
				// Holds the response until the test has checked the loading state, or for 10 s at
				// most.
				go.await(10, TimeUnit.SECONDS);
			} catch (InterruptedException e) {
			}
			x.sendResponseHeaders(200, png.size());
			x.getResponseBody().write(png.toByteArray());
			x.close();
		});
		server.start();
		try {
			Context c = RuntimeEnvironment.getApplication();
			// One-element arrays, so the anonymous classes below can change them.
			boolean[] closed = {false};
			AppWithIconListAdapter adapter = new AppWithIconListAdapter(c,
					new RemoteResourceManager(new BaseDiskCache(new File(c.getCacheDir(), "img")) {
						public InputStream getInputStream(String key) throws IOException {
							// Wraps the cache's stream to record that the adapter's side closes
							// it.
							return new FilterInputStream(super.getInputStream(key)) {
								public void close() throws IOException {
									closed[0] = true;
									super.close();
								}
							};
						}
					}));
			AppPreference app = new AppPreference();
			app.setApppoppic("http://127.0.0.1:" + server.getAddress().getPort() + "/p.png");
			Group<AppPreference> g = new Group<AppPreference>();
			g.add(app);
			adapter.setGroup(g);
			int[] changed = {0};
			adapter.registerDataSetObserver(new DataSetObserver() {
				public void onChanged() {
					changed[0]++;
				}
			});
			ImageView v = (ImageView) adapter.getView(0, null, null);
			assertEquals(R.drawable.yl_loading, shadowOf(v.getDrawable()).getCreatedFromResId());
			// Lets the server answer.
			go.countDown();
			long deadline = System.currentTimeMillis() + 10000;
			// Polls for up to 10 s, running the main looper so that a posted change notification
			// is delivered.
			while (changed[0] == 0 && System.currentTimeMillis() < deadline) {
				Thread.sleep(10);
				shadowOf(Looper.getMainLooper()).idle();
			}
			assertEquals(1, changed[0]);
			v = (ImageView) adapter.getView(0, null, null);
			// A height of 5 proves that the view shows the served bitmap.
			assertEquals(5, ((BitmapDrawable) v.getDrawable()).getBitmap().getHeight());
			assertTrue(closed[0]);
		} finally {
			// Opened again here so a handler still waiting is freed before the server stops, even
			// when the test fails early.
			go.countDown();
			server.stop(0);
		}
	}
}
