/*
 * Posts a library item's read status to the server in the background. start checks connectivity
 * first, and doInBackground sends the identifier with the status JSON as text. onPostExecute
 * reports success only if the reply says read is true.
 */
package com.beldaza.reader.core.api.tasks;

import android.content.Context;

import com.beldaza.reader.core.task.DownloadTask;
import com.beldaza.reader.core.util.NetworkUtils;

import org.json.JSONObject;

/**
 * Marks a library book as read on the server, with its reading state.
 */
public class ReadStatusTask extends DownloadTask {
    private final Context context;
    private final JSONObject status;
    private final ReadStatusListener listener;

    public ReadStatusTask(Context context, JSONObject status, ReadStatusListener listener) {
        this.context = context;
        this.status = status;
        this.listener = listener;
    }

    /**
     * Sends the status of the library book whose id is given.
     */
    public void start(String[] identifier) {
        if (NetworkUtils.isNetworkConnected(context)) {
            // The array becomes the task's params, and doInBackground reads its first element as
            // the identifier, so the array must hold at least one.
            executeParallel((Object[]) identifier);
        } else {
            // Without a network no task runs, and onStatusSent is never called.
            listener.onNoNetwork();
        }
    }

    @Override
    protected Object doInBackground(Object[] params) {
        try {
            return postJson(context, "/api/library/status", "identifier", (String) params[0], "status", status.toString());
        } catch (Exception e) {
            // Failures are returned rather than thrown, so onPostExecute sees them on the main
            // thread and reports false.
            return e;
        }
    }

    @Override
    protected void onPostExecute(Object result) {
        // Any exception, or a reply without read set to true, counts as failure.
        listener.onStatusSent(result instanceof JSONObject && ((JSONObject) result).optBoolean("read"));
    }
}
