/*
 * Maps a store status string onto one of two constants.
 */
package com.beldaza.reader.core.model;

/**
 * A book's status in the store.
 */
public enum BookStatus {
    AVAILABLE,
    COMING_SOON;

    /**
     * The status named by the store: "available" or "coming_soon".
     */
    public static BookStatus of(String status) {
        // The root locale keeps the mapping independent of the device language; an unknown name
        // makes valueOf throw IllegalArgumentException.
        return valueOf(status.toUpperCase(java.util.Locale.ROOT));
    }
}
