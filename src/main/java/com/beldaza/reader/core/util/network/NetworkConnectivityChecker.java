package com.beldaza.reader.core.util.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkConnectivityChecker {

	/**
	 * Get current network status. i.e. what kind of connection (WIFI, mobile) is this device connected to, or NOT_CONNECTED if there
	 * isn't one.
	 */
	static NetworkType getNetworkType(Context cn) {
		ConnectivityManager connectivityManager = (ConnectivityManager) cn.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
		// Active network types other than WIFI and MOBILE also stay NOT_CONNECTED.
		NetworkType nt = NetworkType.NOT_CONNECTED;

		if ( networkInfo != null ) {
			switch ( networkInfo.getType() ) {
				case ConnectivityManager.TYPE_WIFI:
					nt = NetworkType.WIFI;
					break;
				case ConnectivityManager.TYPE_MOBILE:
					nt = NetworkType.MOBILE;
			}
		}

		return nt;
	}
}
