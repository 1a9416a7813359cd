/*
 * A mark over a character range of a chapter, built on Annotation's chapter, position, text and
 * date; its range is fixed once made, while the note can be set later.
 */
package com.beldaza.reader.core.model;

/**
 * A mark on a range of a chapter's text (start and end count the characters of the chapter's
 * text): a highlight, or a note when it carries the user's text.
 */
public class BookAnnotation extends Annotation {
    private final int start;
    private final int end;
    private String note;

    public BookAnnotation(int chapter, float position, int start, int end, String text, String note, long date) {
        super(chapter, position, text, date);
        this.start = start;
        this.end = end;
        this.note = note;
    }

    public int getStart() {
        return start;
    }

    public int getEnd() {
        return end;
    }

    /**
     * The user's text, or null.
     */
    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    /**
     * An empty note counts as no note, so calling setNote with an empty string turns a note back
     * into a highlight.
     */
    public boolean isHighlight() {
        return note == null || note.isEmpty();
    }
}
