/*
 * Only resets the activity's drawer when run, the same single call the dismiss and refresh
 * runnables make.
 */
package com.beldaza.reader.activities;

class MainAppHideProgressRunnable implements Runnable {

    final MainAppActivity activity;

    MainAppHideProgressRunnable(MainAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.resetDrawer();
    }
}
