/*
 * Pushes unsent reading states to the server in one request. create filters the library down to
 * the books marked as changed and makes no task when there are none. doInBackground builds one
 * JSON array of their state records and posts it as text. onPostExecute clears each book's changed
 * flag, saving the book, only when the post did not fail.
 */
package com.beldaza.reader.core.api.tasks.session;

import android.content.Context;

import com.beldaza.reader.core.model.Book;
import com.beldaza.reader.core.task.DownloadTask;

import org.json.JSONArray;

import java.util.LinkedList;
import java.util.List;

/**
 * Sends the reading state of the library's books that changed on this device since their last
 * sync, so the user's other devices and the server see it.
 */
public class CollectionsSyncTask extends DownloadTask {
    private final Context context;
    private final List<Book> changed;

    private CollectionsSyncTask(Context context, List<Book> changed) {
        // The application context is kept, so the running task does not hold on to an activity.
        this.context = context.getApplicationContext();
        this.changed = changed;
    }

    /**
     * A task for the books whose reading state is unsent, or null when there are none.
     */
    public static CollectionsSyncTask create(Context context, LinkedList books) {
        // The list is raw; each element is cast to Book, so anything else throws
        // ClassCastException.
        LinkedList<Book> changed = new LinkedList<>();
        for (Object book : books) {
            if (((Book) book).isReadingStateChanged()) {
                changed.add((Book) book);
            }
        }
        // Null, not an empty task, signals that nothing needs sending; callers must check for it
        // before calling launch.
        return changed.isEmpty() ? null : new CollectionsSyncTask(context, changed);
    }

    public void launch(Void[] params) {
        executeParallel((Object[]) params);
    }

    @Override
    protected Object doInBackground(Object[] params) {
        JSONArray state = new JSONArray();
        for (Book book : changed) {
            // The records are built on the worker thread from each book's record at that moment.
            state.put(book.getReadingStateRecord());
        }
        try {
            return postJson(context, "/api/library/collections", "state", state.toString());
        } catch (Exception e) {
            return e;
        }
    }

    @Override
    protected void onPostExecute(Object result) {
        // Any result that is not an exception counts as accepted. On failure the flags stay set,
        // so the same books go out again in the next sync.
        if (!(result instanceof Exception)) {
            for (Book book : changed) {
                book.setReadingStateSent(context);
            }
        }
    }
}
