/*
 * Handles the cover-loading result for one book. On success it removes the book's id, boxed as a
 * Long, from the activity's pendingBookTasks; on failure it does nothing, so the id stays in that
 * collection.
 */
package com.beldaza.reader.activities;

import android.graphics.Bitmap;

import com.beldaza.reader.core.api.tasks.books.BitmapCallback;

class MainAppBitmapCallback implements BitmapCallback {

    final MainAppActivity activity;
    final long bookId;

    MainAppBitmapCallback(MainAppActivity activity, long bookId) {
        this.activity = activity;
        this.bookId = bookId;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap) {
        activity.pendingBookTasks.remove(Long.valueOf(this.bookId));
    }

    @Override
    public void onBitmapFailed() {

    }
}
