/*
 * Reports which network is usable: 1 for WiFi, 0 for mobile, -1 for none, logging the raw flags
 * along the way.
 */
package com.zalvora.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

public class NetworkStatus {

	public static int availableCommunication(Context ctx) {

		ConnectivityManager connectivityManager = (ConnectivityManager) 
		ctx.getSystemService(Context.CONNECTIVITY_SERVICE);

		// An entry counts only when it is both available and connected.
		NetworkInfo info = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		boolean wifiAvail = info.isAvailable();
		boolean wifiConn = info.isConnected();
		info = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		// A device without a mobile radio, such as a WiFi-only tablet, gives no info for it.
		boolean mobileAvail = info != null && info.isAvailable();
		boolean mobileConn = info != null && info.isConnected();

		String msg = "WiFi\nAvail = " + wifiAvail + "\nConn = " + wifiConn
				+ "\nMobile\nAvail = " + mobileAvail + "\nConn = "
				+ mobileConn + "\n";

		
		Log.d("NETWORK", msg);

		// Check for connectivity: 1 = WiFi, 0 = mobile, -1 = none
		if (wifiAvail && wifiConn) {
			
			Log.d("WIFI", "1");
			return 1;
		} else if (mobileAvail && mobileConn) {
			
			Log.d("MOBILE", "0");
			return 0;
		} else
			return -1;
	}

	
}
