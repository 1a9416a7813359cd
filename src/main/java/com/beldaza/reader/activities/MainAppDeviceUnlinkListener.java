/*
 * Responds to device-link results. A logout calls the activity's logoutUser directly. A local
 * unlink also leads to logoutUser, but through a runnable passed to a message dialog. An unknown
 * user goes to showUserNotFound.
 */
package com.beldaza.reader.activities;

import com.beldaza.reader.StringResources;
import com.beldaza.reader.core.api.tasks.session.DeviceLinkListener;
import com.beldaza.reader.core.util.DialogUtils;

class MainAppDeviceUnlinkListener implements DeviceLinkListener {

    final MainAppActivity activity;
    Runnable logoutRunnable;

    MainAppDeviceUnlinkListener(MainAppActivity activity) {
        this.activity = activity;
        // Built once here and reused for every local-unlink message.
        this.logoutRunnable = new MainAppDeviceUnlinkRunnable(this);
    }

    @Override
    public void onLogout() {
        activity.logoutUser();
    }

    @Override
    public void onUserNotFound() {
        activity.showUserNotFound();
    }

    @Override
    public void onDeviceUnlinkedLocally() {
        DialogUtils.showMessage(activity, StringResources.device_unlinked_locally, logoutRunnable);
    }
}
