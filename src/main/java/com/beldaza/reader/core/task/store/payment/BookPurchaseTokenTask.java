/*
 * Posts the new PIN once in the background and hands a JSON reply to the
 * BookPurchaseTokenListener.
 */
package com.beldaza.reader.core.task.store.payment;

import android.content.Context;

import com.beldaza.reader.core.task.ErrorReportingTask;

import org.json.JSONObject;

/**
 * Sets the user's new PIN (four digits) for paying with the card on file; started with
 * executeTask(pin). The server refuses it without a card. A failure is shown to the user.
 */
public class BookPurchaseTokenTask extends ErrorReportingTask {
    private final Context context;
    private final BookPurchaseTokenListener listener;

    public BookPurchaseTokenTask(Context context, BookPurchaseTokenListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        try {
            // The PIN is the first argument passed to executeTask.
            return postJson(context, "/api/payment/pin", "pin", (String) params[0]);
        } catch (Exception e) {
            return e;
        }
    }

    @Override
    protected void onPostExecute(Object result) {
        // Only a JSON reply reaches the listener; a failure is left to the superclass alone.
        super.onPostExecute(result);
        if (result instanceof JSONObject) {
            listener.onSuccess((JSONObject) result);
        }
    }
}
