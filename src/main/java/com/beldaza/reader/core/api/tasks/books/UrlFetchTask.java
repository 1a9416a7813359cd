package com.beldaza.reader.core.api.tasks.books;

import android.content.Context;

import com.beldaza.reader.core.task.ErrorReportingTask;

import org.json.JSONObject;

/**
 * Fetches the one-time token that opens the shop's subscription page for this user.
 */
public abstract class UrlFetchTask extends ErrorReportingTask {
    private final Context context;

    public UrlFetchTask(Context context) {
        super(context);
        this.context = context;
    }

    public abstract void onUrlReceived(String token);

    @Override
    protected Object doInBackground(Object[] params) {
        try {
            return postJson(context, "/api/subscription/token");
        } catch (Exception e) {
            return e;
        }
    }

    @Override
    protected void onPostExecute(Object result) {
        super.onPostExecute(result);
        if (result instanceof JSONObject) {
            onUrlReceived(((JSONObject) result).optString("token"));
        }
    }
}
