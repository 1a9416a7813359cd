package com.google.android.gms.analytics;

import android.util.Log;

/**
 * Stand-in for the analytics logger: level 0 logs every hit, higher levels only warnings.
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
