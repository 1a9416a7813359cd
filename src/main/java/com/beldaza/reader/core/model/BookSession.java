/*
 * Holds one Book; the constructor is package-private, so sessions are made in this package, as
 * LibraryManager.startSession does.
 */
package com.beldaza.reader.core.model;

/**
 * The reading of one book: the book the reader shows.
 */
public class BookSession {
    private final Book book;

    BookSession(Book book) {
        this.book = book;
    }

    public Book getBook() {
        return book;
    }
}
