/*
 * Carries a changed preference's key together with a layout flag fixed at construction; nothing
 * here applies the change, so whoever builds it decides which keys count as layout changes.
 */
package com.beldaza.reader.core.model;

/**
 * A reader setting that has changed, by its preference key; applying it lays the current chapter
 * out again, and lays the book out anew (its pages counted again) when the setting moves the text.
 */
public class ReaderPreference {
    private final String key;
    private final boolean layout;

    public ReaderPreference(String key, boolean layout) {
        this.key = key;
        this.layout = layout;
    }

    public String getKey() {
        return key;
    }

    /**
     * The setting moves the text, so the page counts made before no longer hold.
     */
    public boolean isLayout() {
        return layout;
    }
}
