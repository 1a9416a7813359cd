package com.beldaza.reader.core.util.network;

/**
 * As the receiver calls it, hasConnection is false exactly when networkType is NOT_CONNECTED.
 */
public interface NetworkListener {
	/**
	 * Method called if any network change has been detected (switches between WIFI and mobile data connection or if physical network
	 * connection have been lost completely)
	 * 
	 * @param hasConnection
	 *            whether this device has some network connection
	 * @param networkType
	 *            current network type (wifi, mobile data or none, see NetworkType)
	 */
	public void onNetworkChanged(boolean hasConnection, NetworkType networkType);
}
