/*
 * Resets the activity's drawer when run and does nothing else.
 */
package com.beldaza.reader.activities;

class MainAppRefreshRunnable implements Runnable {

    final MainAppActivity activity;

    MainAppRefreshRunnable(MainAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.resetDrawer();
    }
}
