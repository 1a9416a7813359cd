package com.beldaza.reader.versioncheck;

import com.beldaza.reader.update.UpdateInfo;

/**
 * Told the outcome of the app's version check.
 */
public interface VersionCheckListener {
    void onNoUpdate(UpdateInfo info);

    void onUpdateAvailable(UpdateInfo info);

    void onUpdateRequired(UpdateInfo info);

    void onUpdateIncompatible(UpdateInfo info);

    void onCheckFailed(String error);
}
