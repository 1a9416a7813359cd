/*
 * Hits are only written to the Android log; nothing is sent.
 */
package com.google.android.gms.analytics;

import android.util.Log;

/**
 * Stand-in for the analytics logger: levels 0 and 1 (the default) log every hit, higher levels none.
 */
public class Logger {
    private int logLevel = 1;

    public void setLogLevel(int level) {
        logLevel = level;
    }

    void hit(String text) {
        if (logLevel <= 1) {
            Log.i("Analytics", text);
        }
    }
}
