/*
 * Reads the linked account's id from the current UserSession singleton on every call; nothing is
 * cached here.
 */
package com.beldaza.reader.core.account;

import com.beldaza.reader.core.model.UserSession;

/**
 * The account this device is linked to.
 */
public class DeviceAccount {

    /**
     * The account's id, or null when the device is linked to none.
     */
    public static String getAccountId() {
        return UserSession.getInstance().getUserId();
    }
}
