/*
 * Fetches a book's record from /api/books/ using the ISBN passed as the first parameter. The
 * callback gets a Book built from the JSON, or a failure.
 */
package com.beldaza.reader.core.task.api.catalog;

import android.content.Context;

import com.beldaza.reader.core.api.tasks.books.BookCallback;
import com.beldaza.reader.core.model.Book;
import com.beldaza.reader.core.task.DownloadTask;
import com.beldaza.reader.core.util.StreamUtils;

import org.json.JSONObject;

/**
 * Fetches the store record of a book by its ISBN, with this user's licence of it: its ownership
 * and whether it is held by the subscription. Started with executeParallel(isbn).
 */
public class BookLicenseTask extends DownloadTask {
    private final Context context;
    private final BookCallback callback;

    public BookLicenseTask(Context context, BookCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        try {
            // The ISBN is URL-encoded because it becomes a path segment. A missing or non-String
            // parameter throws, and the exception is returned as a failure.
            return getJson(context, "/api/books/" + StreamUtils.urlEncode((String) params[0]));
        } catch (Exception e) {
            return e;
        }
    }

    @Override
    protected void onPostExecute(Object result) {
        if (result instanceof JSONObject) {
            // The Book is built on the UI thread, after the background call has finished.
            callback.onBookLoaded(new Book((JSONObject) result));
        } else {
            callback.onBookFailed();
        }
    }
}
