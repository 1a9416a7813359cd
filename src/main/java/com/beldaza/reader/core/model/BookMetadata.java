package com.beldaza.reader.core.model;

/**
 * The user's marks in a book on this device: its bookmarks, and its notes and highlights.
 */
public class BookMetadata {
    private final Book book;
    private final AnnotationMap bookmarks = new AnnotationMap();
    private final AnnotationMap annotations = new AnnotationMap();
    private boolean parseFailed;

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

    /**
     * The marks could not all be read.
     */
    public void setParseFailed(boolean parseFailed) {
        this.parseFailed = parseFailed;
    }
}
