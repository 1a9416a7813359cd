/*
 * Host callbacks for purchase outcomes; runAfterPurchase receives a PurchaseSuccessRunnable or
 * null from PurchaseCallback.
 */
package com.beldaza.reader.fragments;

import com.beldaza.reader.core.model.Book;

public interface StorePurchaseListener {

    void onBookPurchased(Book book);

    void runAfterPurchase(Runnable purchaseRunnable);

    void onBookSubscribed(Book book);

    void onPurchaseError(String message);
}
