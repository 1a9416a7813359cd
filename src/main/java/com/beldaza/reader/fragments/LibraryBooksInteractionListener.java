package com.beldaza.reader.fragments;

import com.beldaza.reader.core.model.Book;

/**
 * Implemented by the host; the fragments look it up with FragmentUtils.getHostOfType and log if it
 * is absent.
 */
public interface LibraryBooksInteractionListener {
    /**
     * Request for host to refresh the library.
     */
    void onRefreshRequested();

    /**
     * Selected a book entry.
     */
    void onBookSelected(Book book);

    /**
     * Long clicked a book entry.
     */
    void onBookLongPressed(Book book);
}
