/*
 * A press stores the row in selectedIndex and highlights it. A release clears the highlight and
 * resolves the APK's path, taking DownLing's stored path or else building one from the SD path,
 * the app id and the file name. It then starts an ACTION_VIEW intent with the package-archive
 * type.
 */
package com.dradalio.main;

import android.content.Intent;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;

/**
 * A DownLing row's touch: pressing selects the row, releasing opens the APK's install screen.
 */
public class ItemTouchListener implements View.OnTouchListener {

	private static final int SELECTED_COLOR = 0xffa9c8e8;

	private DownLing activity;
	private int position;
	private View view;

	public ItemTouchListener(DownLing activity, int position, View view) {
		this.activity = activity;
		this.position = position;
		this.view = view;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			activity.selectedIndex = position;
			view.setBackgroundColor(SELECTED_COLOR);
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			view.setBackgroundColor(0);
			String path = activity.paths[position];
			if (path == null) {
				// For example, with app id "app1" and file "napkin.apk" this gives
				// <sd>/JuZiDownloads/app1/napkin.apk.
				path = StorageUtil.getSdPath() + "/JuZiDownloads/" + AppConfig.appId + "/"
						+ activity.apkNames[position];
			}
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setDataAndType(Uri.fromFile(new File(path)),
					"application/vnd.android.package-archive");
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			activity.startActivity(intent);
		}
		// Returning true consumes every event, so the row keeps receiving the UP after its DOWN.
		return true;
	}
}
