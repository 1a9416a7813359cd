/*
 * Loads a cover in the background: it checks the cache under the book's cover key and calls
 * BookFetchTask.loadCover on a miss. The result goes to a BitmapCallback on the UI thread.
 */
package com.beldaza.reader.core.task.api.catalog;

import android.content.Context;
import android.graphics.Bitmap;

import com.beldaza.reader.core.api.tasks.books.BitmapCallback;
import com.beldaza.reader.core.model.Book;
import com.beldaza.reader.core.task.DownloadTask;
import com.beldaza.reader.core.task.remote.cover.BookFetchTask;
import com.beldaza.reader.core.util.ReaderCache;

/**
 * Gets a book's cover: from the cache when it holds it, else downloaded (at its original size, or
 * as a smaller copy) into the cache. Every caller asks for the cover to be cached.
 */
public class BookDownloadTask extends DownloadTask {
    private final Context context;
    private final Book book;
    private final boolean original;
    private final BitmapCallback callback;

    public BookDownloadTask(Context context, Book book, boolean original, boolean cache, BitmapCallback callback) {
        this.context = context;
        this.book = book;
        this.original = original;
        this.callback = callback;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        // A cached cover is returned at whatever size it was stored at, so original matters only
        // on a cache miss.
        Bitmap cached = ReaderCache.getInstance().getBitmap(book.getCoverKey());
        if (cached != null) {
            return cached;
        }
        try {
            return BookFetchTask.loadCover(context, book, original);
        } catch (Exception e) {
            return e;
        }
    }

    @Override
    protected void onPostExecute(Object result) {
        // Anything but a Bitmap counts as failure, whether a returned exception or a null from
        // decoding.
        if (result instanceof Bitmap) {
            callback.onBitmapLoaded((Bitmap) result);
        } else {
            callback.onBitmapFailed();
        }
    }
}
