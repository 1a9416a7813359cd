/*
 * Callbacks for loading one book's store record: the built Book on success, a call without data on
 * failure.
 */
package com.beldaza.reader.core.api.tasks.books;

import com.beldaza.reader.core.model.Book;

/**
 * Gets a book's store record, or hears that it could not be had.
 */
public interface BookCallback {
    void onBookLoaded(Book book);

    void onBookFailed();
}
