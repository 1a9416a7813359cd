/*
 * Decides what the main screen does once the reader closes. With a session and no loaded library,
 * it refreshes the catalog when online and only the fragments when offline. With a library already
 * loaded, it only refreshes the fragments.
 */
package com.beldaza.reader.activities;

import com.beldaza.reader.core.model.LibraryManager;
import com.beldaza.reader.core.model.UserSession;
import com.beldaza.reader.core.util.NetworkUtils;

/**
 * After the reader closes, loads the library only when logged in, online and nothing is loaded yet.
 */
class MainAppReaderClosedRunnable implements Runnable {

    final MainAppActivity activity;

    MainAppReaderClosedRunnable(MainAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // isDownloading is cleared only when logged out or after loadLibrary starts. The two
        // refresh-only branches return and leave it unchanged.
        if (UserSession.getInstance().isLoggedIn()) {
            if (LibraryManager.getInstance().getLoadedData() == null) {
                if (NetworkUtils.isNetworkConnected(activity)) {
                    activity.refreshCatalog(null);
                } else {
                    activity.refreshFragments();
                    return;
                }
            } else {
                activity.refreshFragments();
                return;
            }
        }
        // A logged-out user gets no refresh at all, only this flag cleared.
        activity.isDownloading = false;
    }

}
