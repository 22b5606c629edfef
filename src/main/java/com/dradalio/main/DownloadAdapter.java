/*
 * Builds DownLing's download list from the activity's parallel arrays (apkNames, titles, sizes),
 * with fileCount as the row count. Each row is a new horizontal layout holding the finish icon and
 * a text view. The text view's tag holds the row's position so a TextUpdater can later recompute
 * the same text. Touch handling and text refreshing are handed back to the activity for each row.
 */
package com.dradalio.main;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * DownLing's list: a row for each downloaded file with its icon, title and size.
 */
public class DownloadAdapter extends BaseAdapter {

	private DownLing activity;

	public DownloadAdapter(DownLing activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		// fileCount must not exceed the lengths of apkNames, sizes and titles, since getView and
		// rowText index all three by position.
		return activity.fileCount;
	}

	@Override
	public Object getItem(int position) {
		return activity.apkNames[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is ignored, so every call builds a fresh row with its own touch listener and
		// updater.
		LinearLayout row = new LinearLayout(activity);
		row.setGravity(Gravity.CENTER_VERTICAL);
		row.setPadding(5, 5, 5, 5);
		ImageView icon = new ImageView(activity);
		icon.setImageBitmap(activity.finishIcon.getBitmap());
		row.addView(icon);
		TextView text = new TextView(activity);
		text.setPadding(5, 0, 0, 0);
		text.setTag(position);
		text.setText(rowText(activity, position));
		row.addView(text);
		activity.setItemTouchListener(row, position);
		activity.startTextUpdater(text);
		return row;
	}

	/** The row's text: title and size, e.g. "Game  12.3KB". */
	static String rowText(DownLing activity, int position) {
		long size = activity.sizes[position];
		// Sizes under 1 MiB show in KB, others in MB; for example 2048 gives "2.0KB" and 3145728
		// gives "3.0MB".
		String sizeText = size < 1024 * 1024 ? String.format("%.1fKB", size / 1024f)
				: String.format("%.1fMB", size / (1024f * 1024f));
		return activity.titles[position] + "  " + sizeText;
	}
}
