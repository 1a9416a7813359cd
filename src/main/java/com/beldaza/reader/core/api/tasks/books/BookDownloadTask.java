/*
 * Adapts the catalogue's cover task to a BookDownloadListener. It passes the same arguments up,
 * along with a callback that translates each outcome into listener calls.
 */
package com.beldaza.reader.core.api.tasks.books;

import android.content.Context;
import android.graphics.Bitmap;

import com.beldaza.reader.core.model.Book;

/**
 * Gets a book's cover as the catalogue's cover task does, for a listener that hears of the cover
 * and then of the end of the download.
 */
public class BookDownloadTask extends com.beldaza.reader.core.task.api.catalog.BookDownloadTask {

    public BookDownloadTask(Context context, Book book, boolean original, boolean cache, final BookDownloadListener listener) {
        super(context, book, original, cache, new BitmapCallback() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap) {
                // On success the bitmap comes first, then onComplete. On failure only onComplete
                // runs, so onComplete always ends the download.
                listener.onBitmapReady(bitmap);
                listener.onComplete();
            }

            @Override
            public void onBitmapFailed() {
                listener.onComplete();
            }
        });
    }
}
