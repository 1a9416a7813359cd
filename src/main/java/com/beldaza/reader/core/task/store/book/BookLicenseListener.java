/*
 * Store-side listener into which BookLicenseTask translates the catalogue's BookCallback.
 */
package com.beldaza.reader.core.task.store.book;

import com.beldaza.reader.core.model.Book;

/**
 * Hears of a store book's record fetched again, with the books related to it, or that it could
 * not be had.
 */
public interface BookLicenseListener {
    void onRelatedBooksLoaded(Book book);

    void onLoadFailed();
}
