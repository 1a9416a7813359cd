/*
 * Runs when the download sync completes and clears the activity's pending download statuses,
 * reaching the activity through the post-load runnable that created it.
 */
package com.beldaza.reader.activities;

import com.beldaza.common.CompletionCallback;

class MainAppSyncCallback extends CompletionCallback {

    final MainAppPostLoadRunnable owner;

    MainAppSyncCallback(MainAppPostLoadRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void onComplete() {
        owner.activity.downloadStatusProvider.clearPending();
    }
}
