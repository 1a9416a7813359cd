/*
 * Resets the activity's drawer when run and holds no other state.
 */
package com.beldaza.reader.activities;

class MainAppDismissRunnable implements Runnable {

    final MainAppActivity activity;

    MainAppDismissRunnable(MainAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.resetDrawer();
    }
}
