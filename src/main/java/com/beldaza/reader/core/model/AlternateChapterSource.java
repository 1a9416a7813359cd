/*
 * Passes its chapter, parameter string and count-only flag unchanged to ChapterSource and adds
 * nothing of its own.
 */
package com.beldaza.reader.core.model;

/**
 * A chapter of a fixed-layout book: one page laid out in advance, fitted to the screen.
 */
public class AlternateChapterSource extends ChapterSource {
    public AlternateChapterSource(Chapter entry, String parameters, boolean countOnly) {
        super(entry, parameters, countOnly);
    }
}
