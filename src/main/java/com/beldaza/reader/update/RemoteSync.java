package com.beldaza.reader.update;

import android.content.Context;

import com.beldaza.reader.versioncheck.VersionCheckListener;
import com.beldaza.reader.versioncheck.VersionCheckUrl;

/**
 * Checks the app's version with the services server in the background, and tells the listener
 * whether an update is available, required, or the Android version is no longer served.
 */
public class RemoteSync implements UpdateCheckTaskListener {
    private final String app;
    private final VersionCheckListener listener;
    private final String flavor;
    private final String token;
    private final Context context;

    public RemoteSync(String app, VersionCheckListener listener, String flavor, String token, Context context) {
        this.app = app;
        this.listener = listener;
        this.flavor = flavor;
        this.token = token;
        this.context = context;
    }

    public void start() {
        new UpdateCheckTask(this, VersionCheckUrl.base(flavor, token), app, VersionUtils.getAppVersion(context), context)
                .execute((Object[]) new Void[0]);
    }

    @Override
    public void onUpdateChecked(int status, UpdateInfo info) {
        switch (status) {
            case 2:
                listener.onUpdateAvailable(info);
                break;
            case 3:
                listener.onUpdateRequired(info);
                break;
            case 4:
                listener.onUpdateIncompatible(info);
                break;
            default:
                listener.onNoUpdate(info);
                break;
        }
    }

    @Override
    public void onUpdateCheckFailed(String error) {
        listener.onCheckFailed(error);
    }
}
