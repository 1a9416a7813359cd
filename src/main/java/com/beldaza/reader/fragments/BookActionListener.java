package com.beldaza.reader.fragments;

import com.beldaza.reader.core.model.Book;

/**
 * Activities that use the <code>BookDetailsFragment</code> should implement this interface in order
 * to receive positive responses to a buy request.
 */
public interface BookActionListener {
    /**
     * Called by the detail fragment's click listeners, only when a listener was found at attach
     * time.
     */
    void onBuyRequested(Book book);

    void onOpenRequested(Book book);

    void onBookSelected(Book book);

    void onSampleRequested(Book book);

    void onPremiumAddRequested(Book book);

    /**
     * Sent when the refreshed session reports a "courtesy" subscription status.
     */
    void onCourtesyRequested();
}
