package com.beldaza.reader.core.model;

/**
 * A reader setting that has changed, by its preference key; applying it lays the current chapter
 * out again.
 */
public class ReaderPreference {
    private final String key;

    public ReaderPreference(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
