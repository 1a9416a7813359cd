/*
 * Checks in the background whether the open book is still in the user's library and runs the given
 * exit when the server says it is not. Any exception in the request is returned as the result, so
 * a failed check never triggers the exit.
 */
package com.beldaza.reader.core.remote.library.sync;

import android.content.Context;

import com.beldaza.reader.core.model.Book;
import com.beldaza.reader.core.task.DownloadTask;

import org.json.JSONObject;

/**
 * Asks the server whether the book open in the reader is still in the user's library; when it is
 * not, runs the given exit.
 */
public class BookSyncTask extends DownloadTask {
    private final Book book;
    private final Context context;
    private final Runnable exitTask;

    public BookSyncTask(Book book, Context context, Runnable exitTask) {
        this.book = book;
        this.context = context;
        this.exitTask = exitTask;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        try {
            // Asks the library check endpoint about this book by its ISBN.
            return getJson(context, "/api/library/check", "isbn", book.getIsbn());
        } catch (Exception e) {
            return e;
        }
    }

    @Override
    protected void onPostExecute(Object result) {
        // optBoolean gives false when "inLibrary" is absent, so an answer without the key also
        // runs the exit. A returned exception is not a JSONObject and is ignored.
        if (result instanceof JSONObject && !((JSONObject) result).optBoolean("inLibrary")) {
            exitTask.run();
        }
    }
}
