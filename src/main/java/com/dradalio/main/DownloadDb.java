package com.dradalio.main;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;

/**
 * The downloads database (JuZiAD/JuZiDown.db): one row per downloaded file, keyed by its name
 * without ".apk".
 */
public class DownloadDb {

	private SQLiteDatabase db;

	/**
	 * Opens the file (an empty file is fine) and creates the table when it is missing.
	 */
	public DownloadDb(File file) {
		db = SQLiteDatabase.openOrCreateDatabase(file, null);
		// IF NOT EXISTS keeps rows that are already there. The primary key allows one row per
		// name.
		db.execSQL("CREATE TABLE IF NOT EXISTS downloads (name TEXT PRIMARY KEY, title TEXT,"
				+ " packagename TEXT, size INTEGER, path TEXT)");
	}

	public String getTitle(String name) {
		return query("title", name);
	}

	public String getPackageName(String name) {
		return query("packagename", name);
	}

	/** The size in bytes, 0 when the file has no row. */
	public long getSize(String name) {
		String size = query("size", name);
		// Also returns 0 when the row's size is NULL.
		return size != null ? Long.parseLong(size) : 0;
	}

	public String getPath(String name) {
		return query("path", name);
	}

	public void close() {
		db.close();
	}

	/** One column of the named file's row, null when there is no row. */
	private String query(String column, String name) {
		// Only the getters' fixed column names go into the SQL text. The name is bound as an
		// argument.
		Cursor cursor = db.rawQuery("SELECT " + column + " FROM downloads WHERE name = ?",
				new String[] { name });
		try {
			// The primary key allows at most one row.
			return cursor.moveToFirst() ? cursor.getString(0) : null;
		} finally {
			cursor.close();
		}
	}
}
