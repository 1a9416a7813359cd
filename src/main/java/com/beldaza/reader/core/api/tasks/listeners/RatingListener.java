/*
 * Callbacks of sending a rating: whether the server took it, or that there was no connection.
 */
package com.beldaza.reader.core.api.tasks.listeners;

/**
 * Told whether the server took the user's rating of a book.
 */
public interface RatingListener {
    void onRatingSent(boolean success);

    void onNoConnection();
}
