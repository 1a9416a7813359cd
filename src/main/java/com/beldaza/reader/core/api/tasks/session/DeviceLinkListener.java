package com.beldaza.reader.core.api.tasks.session;

/**
 * Told how unlinking this device from the account ended.
 */
public interface DeviceLinkListener {
    /** The server unlinked the device: the user leaves. */
    void onLogout();

    /** The server knows no account for this device. */
    void onUserNotFound();

    /** The device had no session with the server, so it was unlinked on the device only. */
    void onDeviceUnlinkedLocally();
}
