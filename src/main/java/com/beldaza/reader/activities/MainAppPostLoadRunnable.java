/*
 * Runs after a load. It first runs the optional callback, then, unless the activity is
 * downloading, starts a collections sync for the library's books and a sync of pending download
 * statuses. The download sync needs both the status provider and the download manager, and it is
 * skipped when no statuses are pending.
 */
package com.beldaza.reader.activities;

import com.beldaza.reader.core.api.tasks.session.CollectionsSyncTask;
import com.beldaza.reader.core.model.LibraryManager;

import java.util.LinkedList;
import java.util.Map;

class MainAppPostLoadRunnable implements Runnable {

    final MainAppActivity activity;
    final Runnable callback;

    MainAppPostLoadRunnable(MainAppActivity activity, Runnable callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void run() {
        if(callback!=null) {
            callback.run();
        }
        if (!activity.isDownloading) {
            LinkedList books = LibraryManager.getInstance().getLibrary().getBooks();
            CollectionsSyncTask task = CollectionsSyncTask.create(activity, books);
            // create may return null, and then no collections sync runs.
            if (task != null) {
                task.launch(new Void[0]);
            }

            if (activity.downloadStatusProvider != null && activity.downloadManager != null) {
                Map statuses = activity.downloadStatusProvider.getPendingDownloads();
                if (statuses != null && !statuses.isEmpty()) {
                    // When the sync completes, its callback clears the provider's pending
                    // downloads.
                    activity.downloadManager.syncDownloads(statuses, new MainAppSyncCallback(this));
                }
            }
        }
    }

}
