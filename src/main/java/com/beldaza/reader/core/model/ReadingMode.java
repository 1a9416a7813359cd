/*
 * Gives the page colours for each reading mode and picks the mode the user chose. getSelected
 * matches the reading mode setting against the constant names, ignoring case. Each constant keeps
 * its colours as hex text. getBackgroundColor turns that text into an Android colour, and toJson
 * hands both colours to the page.
 */
package com.beldaza.reader.core.model;

import org.json.JSONArray;

/**
 * The colours the book is read in: its page's background and its text. The reading mode setting's
 * value is the constant's name in lower case.
 */
public enum ReadingMode {
    DAY("#FFFFFF", "#222222"), NIGHT("#1E1E1E", "#CCCCCC"), BEIGE("#F4ECD8", "#3B2F1E");

    private final String background;
    private final String text;

    ReadingMode(String background, String text) {
        this.background = background;
        this.text = text;
    }

    public int getBackgroundColor() {
        // Color.parseColor turns the "#RRGGBB" text into a packed ARGB int. It throws
        // IllegalArgumentException on text it can't parse, so every constant must hold a valid
        // colour.
        return android.graphics.Color.parseColor(background);
    }

    /**
     * The colours as the page takes them: [background, text].
     */
    public JSONArray toJson() {
        return new JSONArray().put(background).put(text);
    }

    public static ReadingMode getSelected() {
        // The setting is read afresh on every call, so a changed setting takes effect the next
        // time a caller asks.
        String mode = UserSession.getInstance().getSettings().getReadingMode();
        for (ReadingMode each : values()) {
            // The match ignores case, so "night" and "NIGHT" both select NIGHT. An unset or
            // unknown setting matches no constant and falls through to DAY.
            if (each.name().equalsIgnoreCase(mode)) {
                return each;
            }
        }
        return DAY;
    }
}
