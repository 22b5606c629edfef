// Stand-in for the JuZi ad server side: the banner ad controller. It fetches and plays no ads; it
// records whether it is running, how often it was started and resumed, and the play time it was given.
package com.dradalio.main;

import android.content.Context;
import android.util.Log;

/**
 * The banner's ad controller: started when created, stopped, resumed and destroyed by AdView
 * and AppConnect.
 */
public class AdController {

	private static final String TAG = "AdController";

	static boolean running;
	static int starts;
	static int resumes;
	static int playAbTime;

	public AdController(Context context) {
		running = true;
		starts++;
		Log.i(TAG, "started");
	}

	public static void resume() {
		running = true;
		resumes++;
		Log.i(TAG, "resumed");
	}

	public static void stop() {
		running = false;
		Log.i(TAG, "stopped");
	}

	public static void destroy() {
		running = false;
		Log.i(TAG, "destroyed");
	}

	public static void setPlayAbTime(int abtime) {
		playAbTime = abtime;
	}
}
