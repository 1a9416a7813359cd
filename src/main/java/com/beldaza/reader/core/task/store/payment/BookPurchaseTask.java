/*
 * Posts one purchase request in the background and reports it to a PurchaseListener. A JSON reply
 * becomes onPurchaseCompleted, and an exception becomes onPurchaseFailed with a PurchaseErrors
 * code. The overridden reportError keeps the server's own refusals out of the superclass's error
 * reporting and leaves them to the listener.
 */
package com.beldaza.reader.core.task.store.payment;

import android.content.Context;

import com.beldaza.reader.core.task.ErrorReportingTask;
import com.beldaza.reader.core.task.net.store.PurchaseErrors;
import com.beldaza.reader.core.task.net.store.PurchaseListener;
import com.beldaza.reader.core.util.ServerErrorException;

import org.json.JSONObject;

/**
 * Buys a book in the regular store, or adds it in the premium one; started with
 * executeTask(bookId, pin, price), the pin null for a free book. The server decides: a priced book
 * needs the user's PIN and a card, a premium one a premium subscription. Its refusals go to the
 * listener as PurchaseErrors; a failure to reach it is also shown to the user.
 */
public class BookPurchaseTask extends ErrorReportingTask {
    /** The server's refusal of a book, or of its sample, that the user has already. */
    public static final String ERROR_ALREADY_PURCHASED = PurchaseErrors.ALREADY_PURCHASED;
    /** The server's refusal of a book, or of its sample, in the user's country. */
    public static final String ERROR_IP_NOT_ALLOWED = PurchaseErrors.IP_ADDRESS_NOT_ALLOWED;

    private final Context context;
    private final boolean premium;
    private final PurchaseListener listener;

    public BookPurchaseTask(Context context, boolean premium, PurchaseListener listener) {
        super(context);
        this.context = context;
        this.premium = premium;
        this.listener = listener;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        try {
            // Parameters arrive in executeTask's order: bookId, pin, price. The premium flag was
            // fixed when the task was built.
            return postJson(context, "/api/purchase", "bookId", (String) params[0], "pin", (String) params[1],
                    "price", (String) params[2], "premium", String.valueOf(premium));
        } catch (Exception e) {
            return e;
        }
    }

    @Override
    protected void onPostExecute(Object result) {
        // The superclass sees the result first, so any error reporting it does runs before the
        // listener is told.
        super.onPostExecute(result);
        if (result instanceof JSONObject) {
            JSONObject purchase = (JSONObject) result;
            // optBoolean gives false when the reply lacks subscription, and optJSONObject gives
            // null when it lacks a receipt object.
            listener.onPurchaseCompleted(purchase.optBoolean("subscription"), purchase.optJSONObject("receipt"));
        } else {
            listener.onPurchaseFailed(PurchaseErrors.codeOf((Exception) result));
        }
    }

    /**
     * The server's refusals are the listener's to show.
     */
    @Override
    protected void reportError(Exception error) {
        // A ServerErrorException is the server's refusal; any other exception, such as a lost
        // connection, still goes to the superclass.
        if (!(error instanceof ServerErrorException)) {
            super.reportError(error);
        }
    }
}
