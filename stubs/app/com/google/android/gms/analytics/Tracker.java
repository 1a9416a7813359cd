/*
 * A hit's values override stored fields; the merge is only logged, never sent.
 */
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for an analytics tracker: it keeps the fields set on it and records each hit, with
 * those fields, to the log.
 */
public class Tracker {
    private final String trackingId;
    private final Logger logger;
    private final Map<String, String> fields = new HashMap<>();

    Tracker(String trackingId, Logger logger) {
        this.trackingId = trackingId;
        this.logger = logger;
    }

    public void setAppName(String appName) {
        set("&an", appName);
    }

    public void setScreenName(String screenName) {
        set("&cd", screenName);
    }

    public void set(String key, String value) {
        fields.put(key, value);
    }

    public void send(Map<String, String> hit) {
        Map<String, String> all = new HashMap<>(fields);
        all.putAll(hit);
        logger.hit(trackingId + " " + all);
    }
}
