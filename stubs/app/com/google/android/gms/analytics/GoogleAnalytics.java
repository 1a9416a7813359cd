/*
 * Trackers log hits through one shared logger, send nothing and ignore an xml config's settings,
 * unlike Google Analytics.
 */
package com.google.android.gms.analytics;

import android.content.Context;

/**
 * Stand-in for Google Analytics (play-services-analytics, which no registry serves). It sends
 * nothing: its trackers record each hit to the log, under the tag "Analytics".
 */
public final class GoogleAnalytics {
    private static GoogleAnalytics instance;
    private final Logger logger = new Logger();

    private GoogleAnalytics() {
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    public Logger getLogger() {
        return logger;
    }

    /**
     * A tracker configured by an xml resource; the stand-in names it by the resource's id.
     */
    public Tracker newTracker(int configResId) {
        return new Tracker("xml:" + configResId, logger);
    }

    public Tracker newTracker(String trackingId) {
        return new Tracker(trackingId, logger);
    }
}
