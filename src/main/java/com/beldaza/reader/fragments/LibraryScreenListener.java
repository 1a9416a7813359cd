package com.beldaza.reader.fragments;

import com.beldaza.reader.core.model.BookRating;

/**
 * The library screen as its books' dialogs and lists see it: told when a list has loaded and when
 * the user rated a book.
 */
public interface LibraryScreenListener {
    void onLoadFinished();

    void onBookRated(String isbn, BookRating rating);
}
