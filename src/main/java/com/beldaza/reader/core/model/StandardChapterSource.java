/*
 * Marks a chapter as reflowable and adds nothing to ChapterSource.
 */
package com.beldaza.reader.core.model;

/**
 * A chapter of a reflowable book, laid out in pages by the reader.
 */
public class StandardChapterSource extends ChapterSource {
    public StandardChapterSource(Chapter entry, String parameters, boolean countOnly) {
        super(entry, parameters, countOnly);
    }
}
