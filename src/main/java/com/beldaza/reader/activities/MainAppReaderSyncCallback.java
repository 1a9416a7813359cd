/*
 * Completion callback for the download sync started after reading.
 */
package com.beldaza.reader.activities;

import com.beldaza.common.CompletionCallback;

/**
 * Same as MainAppSyncCallback, but also clears isDownloading so later post-load work can run.
 */
class MainAppReaderSyncCallback extends CompletionCallback {

    final MainAppActivity activity;

    MainAppReaderSyncCallback(MainAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete() {
        // The pending record is emptied only after the sync reports completion, and the flag is
        // cleared after that.
        activity.downloadStatusProvider.clearPending();
        activity.isDownloading = false;
    }
}
