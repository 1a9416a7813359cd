package com.beldaza.reader.activities;

/**
 * Only logs the user out when run.
 */
class MainAppShopRunnable implements Runnable {

    final MainAppActivity activity;

    MainAppShopRunnable(MainAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.logoutUser();
    }

}
