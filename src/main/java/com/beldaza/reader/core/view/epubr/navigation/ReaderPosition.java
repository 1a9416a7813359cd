/*
 * Immutable holder of a fraction through a chapter, paired with a PageLocation inside
 * ChapterPosition.
 */
package com.beldaza.reader.core.view.epubr.navigation;

/**
 * A position within a chapter, as the fraction of the chapter's pages before it: 0 is the
 * chapter's start, 1 its last page.
 */
public class ReaderPosition {
    private final float fraction;

    public ReaderPosition(float fraction) {
        this.fraction = fraction;
    }

    public float getFraction() {
        return fraction;
    }
}
