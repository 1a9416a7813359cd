/*
 * Callbacks from the checkout screen: pay with a new PIN, pay with a saved PIN, or set up a card.
 */
package com.beldaza.reader.fragments;

import com.beldaza.reader.core.model.Book;

public interface PaymentProcessListener {

    void onPayWithNewPin(Book book, String pwd);

    void onPayWithSavedPin(Book book, String pin);

    void onConfigureCard(Book book);
}
