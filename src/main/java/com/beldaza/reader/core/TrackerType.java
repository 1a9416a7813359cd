/*
 * Names the three analytics trackers: the app's, the client's and a global one.
 */
package com.beldaza.reader.core;

/**
 * The analytics trackers the app reports to.
 */
public enum TrackerType {
    APP_TRACKER,
    CLIENT_TRACKER,
    GLOBAL_TRACKER
}
