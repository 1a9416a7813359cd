package com.beldaza.reader.fragments;

import com.beldaza.reader.core.model.BookRating;

/**
 * Implemented by the host of a library book's details; sends the rating the user gave the book.
 */
public interface OnLibraryBookDetailsInteractionListener {
    void submitRating(String isbn, BookRating rating);
}
