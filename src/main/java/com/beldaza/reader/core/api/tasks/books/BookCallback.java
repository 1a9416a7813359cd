package com.beldaza.reader.core.api.tasks.books;

import com.beldaza.reader.core.model.Book;

/**
 * Told the store's record of one book, with this user's ownership of it, or that it could not be
 * had.
 */
public interface BookCallback {
    void onBookLoaded(Book book);

    void onBookFailed();
}
