package com.beldaza.reader.update;

import android.os.AsyncTask;

/**
 * The base of the version check: its subclass fetches the UpdateInfo (null on failure); this
 * compares it with the app's and Android's versions and tells the listener.
 */
public abstract class BaseUpdateCheckTask extends AsyncTask {
    protected String appVersion;
    protected int osVersion;
    protected UpdateCheckTaskListener listener;
    protected String url;

    @Override
    protected void onPostExecute(Object result) {
        UpdateInfo info = (UpdateInfo) result;
        if (info == null) {
            listener.onUpdateCheckFailed("no answer from " + url);
        } else if (osVersion < info.getMinOSVersion()) {
            listener.onUpdateChecked(4, info);
        } else if (VersionUtils.compare(appVersion, info.getMinAppVersion()) < 0) {
            listener.onUpdateChecked(3, info);
        } else if (VersionUtils.compare(appVersion, info.getVersion()) < 0) {
            listener.onUpdateChecked(2, info);
        } else {
            listener.onUpdateChecked(1, info);
        }
    }
}
