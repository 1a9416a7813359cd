/*
 * Reads the card on file with one background request. The PaymentCardListener then gets the card,
 * null when there is none, or a PurchaseErrors code for the failure.
 */
package com.beldaza.reader.core.task.store.payment;

import android.content.Context;

import com.beldaza.reader.core.model.PaymentCard;
import com.beldaza.reader.core.task.DownloadTask;
import com.beldaza.reader.core.task.net.store.PurchaseErrors;

import org.json.JSONObject;

/**
 * Reads the payment card the user keeps on file with the store; a priced book cannot be paid
 * without one.
 */
public class PaymentCardGetterTask extends DownloadTask {
    private final Context context;
    private final PaymentCardListener listener;

    public PaymentCardGetterTask(Context context, PaymentCardListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        try {
            return getJson(context, "/api/payment/card");
        } catch (Exception e) {
            return e;
        }
    }

    @Override
    protected void onPostExecute(Object result) {
        if (result instanceof JSONObject) {
            // optJSONObject gives null both when card is absent and when it is JSON null; either
            // way the listener gets null rather than a PaymentCard.
            JSONObject card = ((JSONObject) result).optJSONObject("card");
            listener.onPaymentCardLoaded(card == null ? null : new PaymentCard(card));
        } else {
            listener.onError(PurchaseErrors.codeOf((Exception) result));
        }
    }
}
