package com.beldaza.reader.core.model;

import java.util.LinkedList;
import java.util.List;

/**
 * The user's marks in a book on this device: its bookmarks, its notes and highlights by chapter,
 * and the highlights the reader draws; each kind is stored when modified.
 */
public class BookMetadata {
    private final Book book;
    private final AnnotationMap bookmarks = new AnnotationMap();
    private final AnnotationMap annotations = new AnnotationMap();
    private final List<Object> highlights = new LinkedList<>();
    private boolean parseFailed;
    private boolean bookmarksModified;
    private boolean highlightsModified;

    public BookMetadata(Book book) {
        this.book = book;
    }

    public Book getBook() {
        return book;
    }

    public AnnotationMap getBookmarks() {
        return bookmarks;
    }

    public AnnotationMap getAnnotations() {
        return annotations;
    }

    public List<Object> getHighlights() {
        return highlights;
    }

    /**
     * The marks could not all be read.
     */
    public void setParseFailed(boolean parseFailed) {
        this.parseFailed = parseFailed;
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
