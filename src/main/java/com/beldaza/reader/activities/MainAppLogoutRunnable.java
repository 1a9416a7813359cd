/*
 * Wraps MainAppActivity.logoutUser as a Runnable, so it can be passed wherever a Runnable is
 * expected.
 */
package com.beldaza.reader.activities;

/**
 * Only logs the user out when run.
 */
class MainAppLogoutRunnable implements Runnable {

    final MainAppActivity activity;

    MainAppLogoutRunnable(MainAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.logoutUser();
    }

}
