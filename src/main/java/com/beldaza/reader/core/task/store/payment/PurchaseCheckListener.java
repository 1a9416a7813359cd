/*
 * Callback of PurchaseCheckTask; error is the PurchaseErrors code of the exception the request
 * ended with.
 */
package com.beldaza.reader.core.task.store.payment;

import com.beldaza.reader.core.model.PaymentSession;

/**
 * Told the server's purchase check: a session when the user has a PIN to pay with, null when a
 * new PIN must be set; or why the check failed.
 */
public interface PurchaseCheckListener {
    void onPurchaseChecked(PaymentSession session);

    void onError(String error);
}
