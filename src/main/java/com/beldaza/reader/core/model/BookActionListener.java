/*
 * Callbacks about a book's changes; only onBookUpdated must be implemented, and the other two
 * default to doing nothing.
 */
package com.beldaza.reader.core.model;

/**
 * Told what happens to a book on this device: its download moves on, ends, or its record changes.
 */
public interface BookActionListener {
    void onBookUpdated(Book book);

    default void onBookUpdateFinished(Book book) {
    }

    default void onBookChanged(Book book) {
    }
}
