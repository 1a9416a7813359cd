package com.beldaza.reader.core.model;

import java.util.LinkedList;

/**
 * The books of the user's library, as last synced with the server.
 */
public class Library extends LinkedList<Book> {

    public LinkedList<Book> getBooks() {
        return this;
    }

    /**
     * The library's book with this ISBN, or null.
     */
    public Book findBook(String isbn) {
        for (Book book : this) {
            if (isbn != null && isbn.equals(book.getIsbn())) {
                return book;
            }
        }
        return null;
    }
}
