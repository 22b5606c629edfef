// Stand-in for the JuZi ad server side: the notification ad with default arguments. No ad is
// fetched; a plain notification is posted.
package com.dradalio.main;

import android.content.Context;

/**
 * Posts the notification ad with the app's icon and a title.
 */
public class NotifyTask implements Runnable {

	private Context context;

	public NotifyTask(Context context) {
		this.context = context;
	}

	@Override
	public void run() {
		new NotifyTaskWithArgs(context, context.getApplicationInfo().icon, true).run();
	}
}
