/*
 * Callbacks of ReadStatusTask: onNoNetwork when no request was made, onStatusSent after the server
 * replied or the request failed.
 */
package com.beldaza.reader.core.api.tasks;

/**
 * Told whether the server took a book's read status.
 */
public interface ReadStatusListener {
    void onStatusSent(boolean success);

    void onNoNetwork();
}
