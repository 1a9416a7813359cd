/*
 * Callback of SampleRequestTask; errorType is the body of the server's error reply, passed on as
 * it came.
 */
package com.beldaza.reader.core.task.store.payment;

/**
 * Told that a book's sample is in the user's library, that the server could not be reached, or
 * the error it refused the sample with (BookPurchaseTask.ERROR_ALREADY_PURCHASED, ...).
 */
public interface SampleRequestListener {
    void onSuccess();

    void onNetworkError();

    void onError(String errorType);
}
