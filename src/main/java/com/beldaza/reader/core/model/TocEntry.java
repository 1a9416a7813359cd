/*
 * A table of contents title paired with the chapter it opens, if any.
 */
package com.beldaza.reader.core.model;

/**
 * An entry of the book's table of contents. An entry that points at no chapter of the spine is
 * hidden.
 */
public class TocEntry {
    private final String title;
    private final Chapter chapter;

    public TocEntry(String title, Chapter chapter) {
        this.title = title;
        this.chapter = chapter;
    }

    public String getTitle() {
        return title;
    }

    public Chapter getChapter() {
        return chapter;
    }

    public boolean isHidden() {
        // A null chapter is the only mark of an entry outside the spine.
        return chapter == null;
    }
}
