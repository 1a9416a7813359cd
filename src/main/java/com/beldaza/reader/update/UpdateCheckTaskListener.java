package com.beldaza.reader.update;

/**
 * Told the version check's outcome: 1 no update, 2 an update available, 3 an update required,
 * 4 this Android version no longer served; or that the check failed.
 */
public interface UpdateCheckTaskListener {
    void onUpdateChecked(int status, UpdateInfo info);

    void onUpdateCheckFailed(String error);
}
