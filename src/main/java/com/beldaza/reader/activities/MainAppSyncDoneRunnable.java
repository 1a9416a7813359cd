/*
 * Final step after a sync: it records the date, refreshes the drawer, and then hands control to an
 * optional follow-up Runnable.
 */
package com.beldaza.reader.activities;

/**
 * Stores the sync date and refreshes the drawer's sync info before the optional callback, so the
 * callback sees the new values.
 */
class MainAppSyncDoneRunnable implements Runnable {

    final MainAppActivity activity;
    /**
     * May be null, in which case nothing runs after the refresh.
     */
    final Runnable callback;

    MainAppSyncDoneRunnable(MainAppActivity activity, Runnable callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void run() {
        activity.updateSyncDate();
        activity.navigationDrawer.refreshSyncInfo();
        if (callback != null) {
            callback.run();
        }
    }

}
