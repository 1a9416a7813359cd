package com.beldaza.reader.core.model;

import java.util.LinkedList;
import java.util.List;

/**
 * The reader's own data of a book: its bookmarks and highlights, each list stored when modified.
 * Nothing adds to them yet: bookmarks and highlights come with their own issue.
 */
public class BookMetadata {
    private final Book book;
    private final List<Object> bookmarks = new LinkedList<>();
    private final List<Object> highlights = new LinkedList<>();
    private boolean bookmarksModified;
    private boolean highlightsModified;

    public BookMetadata(Book book) {
        this.book = book;
    }

    public Book getBook() {
        return book;
    }

    public List<Object> getBookmarks() {
        return bookmarks;
    }

    public List<Object> getHighlights() {
        return highlights;
    }

    public boolean isModified() {
        return bookmarksModified || highlightsModified;
    }

    public void markBookmarksSaved() {
        bookmarksModified = false;
    }

    public void markHighlightsSaved() {
        highlightsModified = false;
    }

    /**
     * Forgets what lives only while the book is read; the lists hold nothing of that kind yet.
     */
    public void clearTemporaryData() {
    }
}
