/*
 * Bridges AccountTaskListener to MainAppActivity. Any error resets the navigation drawer, and a
 * missing user goes to showUserNotFound.
 */
package com.beldaza.reader.activities;

import com.beldaza.reader.core.task.AccountTaskListener;

/**
 * Routes account task outcomes to the activity: a generic error or an unknown user.
 */
class MainAppSyncErrorListener implements AccountTaskListener {

    final MainAppActivity activity;

    MainAppSyncErrorListener(MainAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError() {
        // A generic error shows no message here; it only resets the drawer.
        activity.resetDrawer();
    }

    @Override
    public void onUserNotFound() {
        activity.showUserNotFound();
    }
}
