/*
 * Callback of PaymentCardGetterTask; error is the PurchaseErrors code of the exception the request
 * ended with.
 */
package com.beldaza.reader.core.task.store.payment;

import com.beldaza.reader.core.model.PaymentCard;

/**
 * Told the payment card the user keeps on file (null: none), or why it could not be read.
 */
public interface PaymentCardListener {
    void onPaymentCardLoaded(PaymentCard card);

    void onError(String error);
}
