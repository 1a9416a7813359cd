/*
 * Pairs a PageLocation with a ReaderPosition so the two travel together as one value; the
 * constructor checks neither for null.
 */
package com.beldaza.reader.core.model;

import com.beldaza.reader.core.view.epubr.navigation.ReaderPosition;

/**
 * A place in the book: a chapter's location and the position within that chapter.
 */
public class ChapterPosition {
    private final PageLocation pageLocation;
    private final ReaderPosition position;

    public ChapterPosition(PageLocation pageLocation, ReaderPosition position) {
        this.pageLocation = pageLocation;
        this.position = position;
    }

    public PageLocation getPageLocation() {
        return pageLocation;
    }

    public ReaderPosition getPosition() {
        return position;
    }
}
