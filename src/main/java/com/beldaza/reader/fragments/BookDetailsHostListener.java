package com.beldaza.reader.fragments;

import com.beldaza.reader.core.model.Book;

/**
 * Activities that use the <code>BookDetailsHostFragment</code> should implement this interface in order
 * to receive positive responses to a buy request.
 */
public interface BookDetailsHostListener {
    /**
     * Same as BookActionListener without the courtesy callback; BookDetailsHostFragment forwards
     * to it.
     */
    void onBuyRequested(Book book);

    void onOpenRequested(Book book);

    void onBookSelected(Book book);

    void onSampleRequested(Book book);

    void onPremiumAddRequested(Book book);
}
