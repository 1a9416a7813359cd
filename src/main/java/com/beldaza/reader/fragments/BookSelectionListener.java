package com.beldaza.reader.fragments;

import com.beldaza.reader.core.model.Book;

import java.util.ArrayList;

/**
 * Host callbacks for selecting a book or closing the screen.
 */
public interface BookSelectionListener {
    void onCloseRequested();

    /**
     * Takes a book, an ArrayList and an int, like StoreResultsListener.onItemSelected.
     */
    void onBookSelected(Book book, ArrayList books, int index);
}
