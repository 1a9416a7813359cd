/*
 * Called, with no data, after the user's account data has been read from the server.
 */
package com.beldaza.reader.core.api.tasks.session;

/**
 * Told when the user's account has been read from the server.
 */
public interface UpdateListener {
    void onUpdated();
}
