package com.dradalio.main;

import android.content.Context;

/**
 * The SDK's settings: the app id and market flag that AppConnect.setAppid sets and the goods
 * wall, the full ad and DownLing read.
 */
public class AppConfig {

	/** The app id; null until AppConnect.setAppid is called. */
	static String appId = null;
	/** The market flag; "false" until set, which keeps the full ad off. */
	static String marketFlag = "false";

	/**
	 * Nothing is kept from the context: the settings are static.
	 */
	public AppConfig(Context context) {
	}

	/**
	 * Nothing to release.
	 */
	public void destroy() {
	}
}
