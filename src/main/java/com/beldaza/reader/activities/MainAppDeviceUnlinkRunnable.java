/*
 * Logs the user out through the listener's activity; it is the runnable passed to the local-unlink
 * message.
 */
package com.beldaza.reader.activities;

class MainAppDeviceUnlinkRunnable implements Runnable {

    final MainAppDeviceUnlinkListener owner;

    MainAppDeviceUnlinkRunnable(MainAppDeviceUnlinkListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.logoutUser();
    }
}
