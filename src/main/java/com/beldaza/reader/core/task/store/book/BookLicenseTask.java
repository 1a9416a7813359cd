/*
 * Wraps the catalogue licence task, forwarding onBookLoaded to onRelatedBooksLoaded and
 * onBookFailed to onLoadFailed of the store listener.
 */
package com.beldaza.reader.core.task.store.book;

import android.content.Context;

import com.beldaza.reader.core.api.tasks.books.BookCallback;
import com.beldaza.reader.core.model.Book;

/**
 * Fetches a store book's record with this user's licence of it, as the catalogue's licence task
 * does, for the details screen's related books; stopped with stop().
 */
public class BookLicenseTask extends com.beldaza.reader.core.task.api.catalog.BookLicenseTask {

    public BookLicenseTask(Context context, final BookLicenseListener listener) {
        super(context, new BookCallback() {
            @Override
            public void onBookLoaded(Book book) {
                listener.onRelatedBooksLoaded(book);
            }

            @Override
            public void onBookFailed() {
                listener.onLoadFailed();
            }
        });
    }

    /**
     * Cancels through the catalogue task's cancelTask; starting the request and its arguments are
     * left to the catalogue task.
     */
    public void stop() {
        cancelTask();
    }
}
