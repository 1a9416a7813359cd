package com.beldaza.reader.core.util.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

/**
 * Broadcast receiver that notifies registered listeners about network changes
 */
public final class NetworkConnectivityChecker$NetworkBroadcastReceiver extends BroadcastReceiver {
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
