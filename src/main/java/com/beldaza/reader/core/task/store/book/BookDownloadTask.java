/*
 * Wraps the catalogue cover task, turning its BitmapCallback into the store's BookDownloadListener
 * so the details screen deals only with the store interface.
 */
package com.beldaza.reader.core.task.store.book;

import android.content.Context;
import android.graphics.Bitmap;

import com.beldaza.reader.core.api.tasks.books.BitmapCallback;
import com.beldaza.reader.core.model.Book;

/**
 * Gets a store book's cover for the details screen as the catalogue's cover task does (from the
 * cache, else downloaded into it), started with start() and stopped with stop().
 */
public class BookDownloadTask extends com.beldaza.reader.core.task.api.catalog.BookDownloadTask {

    /**
     * The book and both flags pass to the catalogue task unchanged, and each callback method
     * forwards one-to-one.
     */
    public BookDownloadTask(Context context, Book book, boolean original, boolean cache, final BookDownloadListener listener) {
        super(context, book, original, cache, new BitmapCallback() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap) {
                listener.onCoverLoaded(bitmap);
            }

            @Override
            public void onBitmapFailed() {
                listener.onLoadFailed();
            }
        });
    }

    /**
     * The arguments are ignored.
     */
    public void start(Void... params) {
        executeParallel();
    }

    public void stop() {
        cancelTask();
    }
}
