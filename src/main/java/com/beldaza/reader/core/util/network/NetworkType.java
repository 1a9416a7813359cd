/*
 * Connection kinds reported to listeners; NOT_CONNECTED means no active network.
 */
package com.beldaza.reader.core.util.network;

public enum NetworkType {
	NOT_CONNECTED, MOBILE, WIFI;
}
