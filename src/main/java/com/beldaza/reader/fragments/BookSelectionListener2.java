package com.beldaza.reader.fragments;

import com.beldaza.reader.core.model.BookRating;

/**
 * The library screen as its books' dialogs and lists see it: told when a list has loaded and when
 * the user rated a book.
 */
public interface BookSelectionListener2 {
    void onLoadFinished();

    void onBookRated(String currentQuery, BookRating rating);
}
