/*
 * Reports a purchase's outcome: a receipt and whether the subscription covered the book, or a
 * PurchaseErrors code.
 */
package com.beldaza.reader.core.task.net.store;

import org.json.JSONObject;

/**
 * Told how a book purchase ended: the book is the user's (bought, or held by the subscription),
 * or the server refused it with one of the PurchaseErrors.
 */
public interface PurchaseListener {
    void onPurchaseCompleted(boolean isUserSubscription, JSONObject receipt);

    void onPurchaseFailed(String error);
}
