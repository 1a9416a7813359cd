/*
 * A LinkedList of Book with lookups and filters over itself. getBooks returns the list itself, not
 * a copy, so changes made through it change the library. queryBooks pairs a substring search with
 * a tab test that isInTab decides.
 */
package com.beldaza.reader.core.model;

import android.content.Context;

import java.util.LinkedList;
import java.util.Locale;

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
            // A null isbn matches nothing, and when several books share an ISBN the first in list
            // order wins.
            if (isbn != null && isbn.equals(book.getIsbn())) {
                return book;
            }
        }
        return null;
    }

    /**
     * The books of a library tab whose title or author holds the query (any, when it is null), by
     * state: 0 all but the filed ones, 1 being read, 2 not started, 3 read, 4 filed.
     */
    public LinkedList<Book> queryBooks(String query, int stateFilter) {
        LinkedList<Book> result = new LinkedList<>();
        // A null query becomes "", which every text contains, so only the tab test applies.
        // Matching is a plain substring test in the default locale: "tolk" matches a book by "J.
        // R. R. Tolkien" whatever its title.
        String words = query == null ? "" : query.toLowerCase(Locale.getDefault());
        for (Book book : this) {
            String text = (book.getTitle() + " " + book.getAuthor()).toLowerCase(Locale.getDefault());
            if (isInTab(book, stateFilter) && text.contains(words)) {
                result.add(book);
            }
        }
        return result;
    }

    private static boolean isInTab(Book book, int stateFilter) {
        // Archived books belong to tab 4 alone, and tab 4 holds only them: an archived book fails
        // every other filter, and an unarchived one fails filter 4.
        if (stateFilter == 4 || book.isArchived()) {
            return stateFilter == 4 && book.isArchived();
        }
        switch (stateFilter) {
            case 1:
                return !book.isRead() && book.getReadPercentage() > 0;
            case 2:
                return !book.isRead() && book.getReadPercentage() == 0;
            case 3:
                return book.isRead();
            // Filter 0, and any number outside 1 to 4, lets every non-archived book through.
            default:
                return true;
        }
    }

    /**
     * Deletes the content of every book on this device; the books stay in the library.
     */
    public void deleteAllBooks(Context context) {
        for (Book book : this) {
            if (book.isDownloaded()) {
                // Only downloaded books are passed on, with the arguments 1 and true as they
                // stand.
                book.deleteContent(1, true, context);
            }
        }
    }
}
