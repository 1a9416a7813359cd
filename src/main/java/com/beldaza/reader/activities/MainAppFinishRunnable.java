/*
 * Closes the main activity by calling finish when run.
 */
package com.beldaza.reader.activities;

class MainAppFinishRunnable implements Runnable {

    final MainAppActivity activity;

    MainAppFinishRunnable(MainAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finish();
    }
}
