package com.adwhirl;

/**
 * Stand-in for the AdWhirl ad service's configuration manager: keeps the expiry it is given, as
 * no configuration is fetched here.
 */
public class AdWhirlManager {
	public static long configExpireTimeout;

	public static void setConfigExpireTimeout(long timeout) {
		configExpireTimeout = timeout;
	}
}
