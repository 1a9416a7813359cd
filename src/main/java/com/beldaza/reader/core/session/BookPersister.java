/*
 * Writes a book's record to the shared book database in one call.
 */
package com.beldaza.reader.core.session;

import android.content.Context;

import com.beldaza.reader.core.model.Book;
import com.beldaza.reader.core.storage.BookStorage;

/**
 * Makes a book's record and its state on this device persistent.
 */
public class BookPersister {

    public static void persist(Book book, Context context) {
        // A new BookStorage is cheap, because all instances share one open database.
        new BookStorage(context).save(book);
    }
}
