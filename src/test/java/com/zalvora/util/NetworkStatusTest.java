/*
 * Sets WiFi and mobile network info on the shadow ConnectivityManager and checks the code
 * NetworkStatus.availableCommunication returns for each case.
 */
package com.zalvora.util;

import static android.net.ConnectivityManager.TYPE_MOBILE;
import static android.net.ConnectivityManager.TYPE_WIFI;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo.DetailedState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class NetworkStatusTest {

	@Test
	public void reportsCommunication() {
		Context c = RuntimeEnvironment.getApplication();
		ConnectivityManager cm = c.getSystemService(ConnectivityManager.class);
		// Each row is WiFi up, mobile up, expected: both up gives 1, only mobile gives 0, neither
		// gives -1.
		int[][] cases = {{1, 1, 1}, {0, 1, 0}, {0, 0, -1}};
		for (int[] k : cases) {
			set(cm, TYPE_WIFI, k[0]);
			set(cm, TYPE_MOBILE, k[1]);
			assertEquals(k[2], NetworkStatus.availableCommunication(c));
		}
		// A WiFi-only tablet has no mobile network info.
		shadowOf(cm).setNetworkInfo(TYPE_MOBILE, null);
		assertEquals(-1, NetworkStatus.availableCommunication(c));
	}

	/**
	 * Up above zero gives a connected, available network; otherwise a disconnected one.
	 */
	private static void set(ConnectivityManager cm, int type, int up) {
		shadowOf(cm).setNetworkInfo(type, ShadowNetworkInfo.newInstance(up > 0
				? DetailedState.CONNECTED : DetailedState.DISCONNECTED, type, 0, true, up > 0));
	}
}
