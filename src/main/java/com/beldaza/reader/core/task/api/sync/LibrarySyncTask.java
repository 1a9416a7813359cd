/*
 * Syncs the account and then the library in one background run, and applies the library on the UI
 * thread. If reading the account fails, the library is never fetched, and the exception goes to
 * the base AccountTask's onPostExecute.
 */
package com.beldaza.reader.core.task.api.sync;

import android.content.Context;

import com.beldaza.reader.core.api.tasks.session.LoadListener;
import com.beldaza.reader.core.model.LibraryManager;
import com.beldaza.reader.core.model.UserSession;
import com.beldaza.reader.core.task.AccountTask;
import com.beldaza.reader.core.task.AccountTaskListener;

import org.json.JSONObject;

import java.util.Date;

/**
 * Syncs the user's account and library with the server: the account (session token and
 * subscription) is read first, as UserInfoTask reads it; then the library's books and their states
 * replace the ones on the device, and the sync date is kept.
 */
public class LibrarySyncTask extends AccountTask {
    private final Runnable onSynced;
    private final LoadListener loadListener;

    public LibrarySyncTask(Context context, Runnable onSynced, LoadListener loadListener, AccountTaskListener listener) {
        super(context, true, listener);
        this.onSynced = onSynced;
        this.loadListener = loadListener;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        try {
            // The session is updated here, on the background thread and before the library call,
            // so getJson already sends the token from the account just read.
            UserSession.getInstance().update(UserInfoTask.readAccount(context), context);
            return getJson(context, "/api/library");
        } catch (Exception e) {
            return e;
        }
    }

    @Override
    protected void onPostExecute(Object result) {
        if (result instanceof JSONObject) {
            JSONObject library = (JSONObject) result;
            LibraryManager.getInstance().setLibrary(library.optJSONArray("books"), context);
            // A missing syncDate becomes optLong's 0, which is stored as the epoch date.
            UserSession.getInstance().setLastSyncDate(new Date(library.optLong("syncDate")), context);
        }
        super.onPostExecute(result);
        // The listeners run only on success, and only after the base task has handled the result.
        if (result instanceof JSONObject) {
            if (loadListener != null) {
                loadListener.onLoaded();
            }
            if (onSynced != null) {
                onSynced.run();
            }
        }
    }
}
