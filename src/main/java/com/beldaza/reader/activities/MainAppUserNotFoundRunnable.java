/*
 * Has the same body as MainAppLogoutRunnable, calling logoutUser and nothing else, but serves as
 * the user-not-found message's action.
 */
package com.beldaza.reader.activities;

/**
 * The user-not-found message's action: the user leaves for the login screen.
 */
class MainAppUserNotFoundRunnable implements Runnable {
    final MainAppActivity activity;

    MainAppUserNotFoundRunnable(MainAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.logoutUser();
    }
}
