/*
 * Pairs two ProgressTrackers, one per orientation, and acts on both at once: invalidate, the
 * modified flag and markSaved cover both, and toJson and read store them as one JSON object under
 * "landscape" and "portrait". A save step can check isModified, write toJson, then call markSaved.
 */
package com.beldaza.reader.core.model;

import com.beldaza.reader.core.util.ReaderException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * How the book may be laid out on this device: for each orientation its progress tracker (font
 * size and page counts), kept in the app's database.
 */
public class BookPermissions {
    private final ProgressTracker landscape;
    private final ProgressTracker portrait;

    /**
     * Both trackers get the same chapter count, so a chapter index valid in one is valid in the
     * other.
     */
    public BookPermissions(int chapters) {
        landscape = new ProgressTracker(chapters);
        portrait = new ProgressTracker(chapters);
    }

    public ProgressTracker getProgressTracker(boolean landscape) {
        return landscape ? this.landscape : portrait;
    }

    /**
     * Drops the page counts, as the layout they were made for has changed.
     */
    public void invalidate() {
        landscape.clear();
        portrait.clear();
    }

    /**
     * True when either tracker changed since the last markSaved.
     */
    public boolean isModified() {
        return landscape.isModified() || portrait.isModified();
    }

    public void markSaved() {
        landscape.markSaved();
        portrait.markSaved();
    }

    public String toJson() {
        try {
            return new JSONObject().put("landscape", landscape.toJson()).put("portrait", portrait.toJson()).toString();
        } catch (JSONException e) {
            // JSON failures are rethrown unchecked as ReaderException, so callers need no try
            // block.
            throw new ReaderException(e);
        }
    }

    /**
     * Takes back what toJson gave; null leaves the defaults.
     */
    public void read(String json) {
        if (json != null) {
            try {
                JSONObject stored = new JSONObject(json);
                // A missing key makes getJSONObject throw, which surfaces as ReaderException; a
                // stored page array of another length leaves that tracker's counts as they were,
                // though its font size is still read.
                landscape.read(stored.getJSONObject("landscape"));
                portrait.read(stored.getJSONObject("portrait"));
            } catch (JSONException e) {
                throw new ReaderException(e);
            }
        }
    }
}
