package com.beldaza.reader.update;

import org.json.JSONArray;

import java.util.ArrayList;

/**
 * The version check's answer: the newest version, the oldest app version and Android API level
 * still served, a message and the release notes.
 */
public class UpdateInfo {
    private final String version;
    private final String minAppVersion;
    private final int minOSVersion;
    private final String message;
    private final ArrayList<String> releaseNotes = new ArrayList<>();

    public UpdateInfo(String version, String minAppVersion, int minOSVersion, String message, JSONArray releaseNotes) {
        this.version = version;
        this.minAppVersion = minAppVersion;
        this.minOSVersion = minOSVersion;
        this.message = message;
        for (int i = 0; i < releaseNotes.length(); i++) {
            this.releaseNotes.add(releaseNotes.optString(i));
        }
    }

    public String getVersion() {
        return version;
    }

    public String getMinAppVersion() {
        return minAppVersion;
    }

    public int getMinOSVersion() {
        return minOSVersion;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<String> getReleaseNotes() {
        return releaseNotes;
    }
}
