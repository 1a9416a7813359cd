/*
 * Called, with no data, after the library sync with the server ends.
 */
package com.beldaza.reader.core.api.tasks.session;

/**
 * Told when the library has been synced with the server.
 */
public interface LoadListener {
    void onLoaded();
}
