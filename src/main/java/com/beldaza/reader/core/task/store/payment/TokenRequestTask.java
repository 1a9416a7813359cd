package com.beldaza.reader.core.task.store.payment;

import android.content.Context;

import com.beldaza.reader.core.task.ErrorReportingTask;

import org.json.JSONObject;

/**
 * Fetches the one-time token that opens the shop's card setup page for this user. A failure is
 * shown to the user.
 */
public abstract class TokenRequestTask extends ErrorReportingTask {
    private final Context context;

    public TokenRequestTask(Context context) {
        super(context);
        this.context = context;
    }

    public abstract void onTokenReceived(String token);

    @Override
    protected Object doInBackground(Object[] params) {
        try {
            return postJson(context, "/api/payment/token");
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
