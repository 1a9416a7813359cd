package com.beldaza.reader.core.util.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.ArrayList;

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

	/**
	 * Broadcast receiver that notifies registered listeners about network changes
	 */
	public static final class NetworkBroadcastReceiver extends BroadcastReceiver {
		// Shared listener list for global usage
		public final static ArrayList listeners = new ArrayList();

		/**
		 * A listener already in the list is not added twice, but it is still notified at once with the
		 * current state.
		 */
		public static void register(NetworkListener nl, Context cn) {
			if ( !listeners.contains(nl) ) {
				listeners.add(nl);
			}
			// Update listener immediately
			NetworkType nt = NetworkConnectivityChecker.getNetworkType(cn);
			nl.onNetworkChanged(nt != NetworkType.NOT_CONNECTED, nt);
		}

		public static void unregister(NetworkListener nl) {
			listeners.remove(nl);
		}

		@Override
		public void onReceive(Context cn, Intent data) {
			// Skips the connectivity query when no listener is registered.
			if ( listeners.size() > 0 ) {
				NetworkType nt = NetworkConnectivityChecker.getNetworkType(cn);

				// Check in on listeners
				for ( NetworkListener nl : (ArrayList<NetworkListener>) listeners ) {
					nl.onNetworkChanged(nt != NetworkType.NOT_CONNECTED, nt);
				}
			}
		}
	}
}
