/*
 * Identifies one spine document by an index and a path fixed at construction; only the title can
 * change, and only from this package through setTitle.
 */
package com.beldaza.reader.core.model;

/**
 * One chapter of an EPUB: a document of the spine, by its place in the reading order and its path
 * in the book's archive.
 */
public class Chapter {
    private final int index;
    private final String path;
    /**
     * Stays null until setTitle is called.
     */
    private String title;

    public Chapter(int index, String path) {
        this.index = index;
        this.path = path;
    }

    public int getIndex() {
        return index;
    }

    /**
     * The chapter's entry in the book's archive, e.g. "OEBPS/chapter1.xhtml".
     */
    public String getPath() {
        return path;
    }

    /**
     * The title the table of contents gives the chapter, or null.
     */
    public String getTitle() {
        return title;
    }

    void setTitle(String title) {
        this.title = title;
    }
}
