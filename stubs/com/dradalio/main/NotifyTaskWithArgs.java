// Stand-in for the JuZi ad server side: the notification ad. No ad is fetched; a plain notification
// is posted with the given icon.
package com.dradalio.main;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

/**
 * Posts the notification ad: imgId is its small icon; showTitlebar gives it the app's name as
 * title.
 */
public class NotifyTaskWithArgs implements Runnable {

	static final int NOTIFICATION_ID = 1;
	private static final String CHANNEL_ID = "juzi_ad";

	private Context context;
	private int imgId;
	private boolean showTitlebar;

	public NotifyTaskWithArgs(Context context, int imgId, boolean showTitlebar) {
		this.context = context;
		this.imgId = imgId;
		this.showTitlebar = showTitlebar;
	}

	@Override
	public void run() {
		NotificationManager manager =
				(NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification.Builder builder;
		if (Build.VERSION.SDK_INT >= 26) {
			manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Ads",
					NotificationManager.IMPORTANCE_DEFAULT));
			builder = new Notification.Builder(context, CHANNEL_ID);
		} else {
			builder = new Notification.Builder(context);
		}
		builder.setSmallIcon(imgId).setContentText("推荐应用").setAutoCancel(true);
		if (showTitlebar) {
			builder.setContentTitle(context.getApplicationInfo().loadLabel(context.getPackageManager()));
		}
		manager.notify(NOTIFICATION_ID, builder.build());
	}
}
