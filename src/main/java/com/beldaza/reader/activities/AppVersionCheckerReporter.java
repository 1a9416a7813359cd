package com.beldaza.reader.activities;

import com.beldaza.reader.core.util.ReportedException;
import com.beldaza.reader.update.UpdateInfo;
import com.beldaza.reader.versioncheck.VersionCheckListener;
import com.beldaza.reader.versioncheck.VersionCheckUrl;
import com.splunk.mint.Mint;

import java.util.HashMap;

/**
 * Forwards version-check results to activity.onVersionChecked with codes 1 no update, 2
 * available, 3 required and 4 incompatible. Failures go to Mint instead.
 */
class AppVersionCheckerReporter implements VersionCheckListener {

    final MainAppActivity activity;
    final String app;
    final String flavor;
    final String token;

    AppVersionCheckerReporter(MainAppActivity activity, String app, String flavor, String token) {
        this.activity = activity;
        this.app = app;
        this.flavor = flavor;
        this.token = token;
    }

    @Override
    public void onNoUpdate(UpdateInfo updateInfo) {
        activity.onVersionChecked(1, updateInfo);
    }

    @Override
    public void onUpdateAvailable(UpdateInfo updateInfo) {
        activity.onVersionChecked(2, updateInfo);
    }

    @Override
    public void onUpdateRequired(UpdateInfo updateInfo) {
        activity.onVersionChecked(3, updateInfo);
    }

    @Override
    public void onUpdateIncompatible(UpdateInfo updateInfo) {
        activity.onVersionChecked(4, updateInfo);
    }

    @Override
    public void onCheckFailed(String error) {
        // The report carries the request URL, rebuilt from the app, flavor and token, under
        // the key "AVC url: ".
        HashMap<String, Object> extraData = new HashMap<String, Object>();
        extraData.put("AVC url: ", VersionCheckUrl.build(this.app, this.flavor, this.token));
        ReportedException exception = new ReportedException("App Version Checker error: " + error);
        Mint.logExceptionMap(extraData, exception);
    }
}
