/*
 * Covers DownLing's list and the toast shown without storage. The first test mounts storage and
 * sets app id "app1". It creates three empty APKs in JuZiDownloads/app1, and writes rows for them
 * in JuZiAD/JuZiDown.db with titles and sizes but no path. It then opens DownLing, reads each
 * row's text and touches the Napkin row. The second test removes storage and expects a toast
 * asking for an SD card, with DownloadState.available turned off.
 */
package com.dradalio.main;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * DownLing: the downloaded APKs listed with their titles and sizes, a row opening its install
 * screen, and the toast without storage.
 */
@RunWith(RobolectricTestRunner.class)
public class DownLingTest {

	@Test
	public void listsDownloadsAndOpensInstallScreen() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		AppConnect.getInstance(RuntimeEnvironment.getApplication());
		AppConnect.setAppid("app1", "");
		File sd = Environment.getExternalStorageDirectory();
		// The app id "app1" selects this folder, which is where DownLing and ItemTouchListener
		// look.
		File dir = new File(sd, "JuZiDownloads/app1");
		dir.mkdirs();
		new File(dir, "a.apk").createNewFile();
		new File(dir, "b.apk").createNewFile();
		// "napkin" contains "apk" inside its name, so its row must still match the database key
		// "napkin" after ".apk" is taken off.
		new File(dir, "napkin.apk").createNewFile();
		new File(sd, "JuZiAD").mkdirs();
		SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(
				new File(sd, "JuZiAD/JuZiDown.db"), null);
		// This is the same schema DownloadDb creates; because the table already exists,
		// DownloadDb's CREATE TABLE IF NOT EXISTS leaves it untouched.
		db.execSQL("CREATE TABLE downloads (name TEXT PRIMARY KEY, title TEXT, packagename TEXT,"
				+ " size INTEGER, path TEXT)");
		// The path column stays null, so the touch listener has to build the path from the folder.
		String sql = "INSERT INTO downloads (name, title, size) VALUES (?, ?, ?)";
		db.execSQL(sql, new Object[] { "a", "Alpha", 2048 });
		db.execSQL(sql, new Object[] { "b", "Beta", 3 << 20 });
		db.execSQL(sql, new Object[] { "napkin", "Napkin", 1536 });
		db.close();

		DownLing activity = Robolectric.buildActivity(DownLing.class).setup().get();
		ViewGroup content = activity.findViewById(android.R.id.content);
		// The list is the third child of the activity's root layout.
		ListView list = (ListView) ((ViewGroup) content.getChildAt(0)).getChildAt(2);
		List<String> texts = new ArrayList<String>();
		for (int i = 0; i < list.getChildCount(); i++) {
			ViewGroup row = (ViewGroup) list.getChildAt(i);
			String text = ((TextView) row.getChildAt(1)).getText().toString();
			texts.add(text);
			if (text.startsWith("Napkin")) {
				// A DOWN followed by an UP reaches ItemTouchListener, which starts the install
				// intent.
				row.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
				row.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
			}
		}
		// Worked sizes: 2048 bytes gives 2.0KB, 3 << 20 (3145728) gives 3.0MB, and 1536 gives
		// 1.5KB.
		assertTrue(texts.contains("Alpha  2.0KB"));
		assertTrue(texts.contains("Beta  3.0MB"));
		assertTrue(texts.contains("Napkin  1.5KB"));
		assertEquals(3, texts.size());
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		// This is the folder path built from the SD path, app id and file name, since no path was
		// stored.
		assertEquals(Uri.fromFile(new File(dir, "napkin.apk")), intent.getData());
		assertEquals("application/vnd.android.package-archive", intent.getType());
	}

	@Test
	public void toastWithoutStorage() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		AppConnect.getInstance(RuntimeEnvironment.getApplication());
		// Setting available to true first shows that DownLing itself turned it off.
		DownloadState.available = true;
		Robolectric.buildActivity(DownLing.class).setup();
		assertEquals("请插入SD卡", ShadowToast.getTextOfLatestToast());
		assertFalse(DownloadState.available);
	}
}
