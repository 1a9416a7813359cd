/*
 * Makes one background request and tells a PurchaseCheckListener whether the reply names a
 * session, or gives the failure's PurchaseErrors code.
 */
package com.beldaza.reader.core.task.store.payment;

import android.content.Context;

import com.beldaza.reader.core.model.PaymentSession;
import com.beldaza.reader.core.task.DownloadTask;
import com.beldaza.reader.core.task.net.store.PurchaseErrors;

import org.json.JSONObject;

/**
 * The server's check before a priced purchase: whether the user has a PIN to pay with.
 */
public class PurchaseCheckTask extends DownloadTask {
    private final Context context;
    private final PurchaseCheckListener listener;

    public PurchaseCheckTask(Context context, PurchaseCheckListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        try {
            return getJson(context, "/api/payment/check");
        } catch (Exception e) {
            return e;
        }
    }

    @Override
    protected void onPostExecute(Object result) {
        if (result instanceof JSONObject) {
            // Only the session's presence is read. isNull is true when the key is missing or JSON
            // null, which gives null; anything else gives a PaymentSession built with no
            // arguments, taking nothing from the reply.
            listener.onPurchaseChecked(((JSONObject) result).isNull("session") ? null : new PaymentSession());
        } else {
            listener.onError(PurchaseErrors.codeOf((Exception) result));
        }
    }
}
