/*
 * Receives the result of looking up the user's payment card for a book chosen in StoreFragment. A
 * found card is stored on the fragment and starts the purchase with it, while a null card or a
 * load error both lead to the payment-not-configured screen.
 */
package com.beldaza.reader.fragments;

import com.beldaza.reader.core.model.Book;
import com.beldaza.reader.core.model.PaymentCard;
import com.beldaza.reader.core.task.store.payment.PaymentCardListener;

class PaymentCardCallback implements PaymentCardListener {
    final Book book;
    final StoreFragment fragment;

    PaymentCardCallback(StoreFragment storeFragment, Book book) {
        this.fragment = storeFragment;
        this.book = book;
    }

    @Override
    public void onPaymentCardLoaded(PaymentCard paymentCard) {
        if (paymentCard == null) {
            fragment.showPaymentNotConfigured(book);
        } else {
            // The card is stored first so the fragment keeps it for later purchases, and the call
            // below reads it back from the field.
            fragment.paymentCard = paymentCard;
            fragment.startPurchase(true, book, fragment.paymentCard);
        }
    }

    @Override
    public void onError(String errorMsg) {
        fragment.showPaymentNotConfigured(book);
    }
}
