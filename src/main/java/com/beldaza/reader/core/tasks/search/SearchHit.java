/*
 * Immutable value built by SearchTask.hit. start and end are offsets into the chapter text as
 * textOf produces it, and end equals start for an empty hit.
 */
package com.beldaza.reader.core.tasks.search;

/**
 * A place a search found: the chapter, the range of the chapter's text it covers (offsets count
 * the characters of the chapter's text), its position in the chapter, the text around it and the
 * page it is on (0 while the book's pages are not counted).
 */
public class SearchHit {
    private final int chapter;
    private final int start;
    private final int end;
    /**
     * start divided by the chapter text's length, from 0 up to below 1; it is 0 for an empty text.
     */
    private final float position;
    private final String text;
    /**
     * Counted from 1 when known.
     */
    private final int page;

    public SearchHit(int chapter, int start, int end, float position, String text, int page) {
        this.chapter = chapter;
        this.start = start;
        this.end = end;
        this.position = position;
        this.text = text;
        this.page = page;
    }

    public int getChapter() {
        return chapter;
    }

    public int getStart() {
        return start;
    }

    public int getEnd() {
        return end;
    }

    public float getPosition() {
        return position;
    }

    public String getText() {
        return text;
    }

    public int getPage() {
        return page;
    }
}
