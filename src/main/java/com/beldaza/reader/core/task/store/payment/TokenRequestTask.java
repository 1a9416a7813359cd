/*
 * Posts to one path with no parameters and gives the reply's token to the subclass through
 * onTokenReceived. The public constructor uses the card setup path; the protected one lets a
 * subclass choose another.
 */
package com.beldaza.reader.core.task.store.payment;

import android.content.Context;

import com.beldaza.reader.core.task.ErrorReportingTask;

import org.json.JSONObject;

/**
 * Fetches the one-time token that opens the shop's card setup page for this user (or, with another
 * path, another of the shop's pages). A failure is shown to the user.
 */
public abstract class TokenRequestTask extends ErrorReportingTask {
    private final Context context;
    private final String path;

    public TokenRequestTask(Context context) {
        this(context, "/api/payment/token");
    }

    /**
     * Fetches the token that the services server's path gives.
     */
    protected TokenRequestTask(Context context, String path) {
        super(context);
        this.context = context;
        this.path = path;
    }

    /**
     * Called only for a JSON reply; a failure skips it and is left to the superclass. A reply
     * without a token gives optString's default rather than null.
     */
    public abstract void onTokenReceived(String token);

    @Override
    protected Object doInBackground(Object[] params) {
        try {
            return postJson(context, path);
        } catch (Exception e) {
            return e;
        }
    }

    @Override
    protected void onPostExecute(Object result) {
        super.onPostExecute(result);
        if (result instanceof JSONObject) {
            onTokenReceived(((JSONObject) result).optString("token"));
        }
    }
}
