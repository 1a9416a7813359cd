/*
 * Extra data builds up in one static map that every later exception log line includes; nothing
 * leaves the device.
 */
package com.splunk.mint;

import android.app.Application;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Splunk Mint crash-reporting SDK, which no registry serves. It sends nothing:
 * it records what it is given to the log, under the tag "Mint".
 */
public final class Mint {
    private static final String TAG = "Mint";
    private static final Map<String, Object> extraData = new HashMap<>();

    private Mint() {
    }

    public static void enableDebug() {
        Log.d(TAG, "debug enabled");
    }

    public static void disableNetworkMonitoring() {
        Log.d(TAG, "network monitoring disabled");
    }

    public static void initAndStartSession(Application application, String apiKey) {
        Log.i(TAG, "session started for " + application.getPackageName() + " with key " + apiKey);
    }

    public static void addExtraDataMap(HashMap<String, Object> data) {
        extraData.putAll(data);
        Log.i(TAG, "extra data " + extraData);
    }

    public static void logExceptionMap(HashMap<String, ?> data, Exception exception) {
        Log.e(TAG, "exception " + data + " " + extraData, exception);
    }
}
