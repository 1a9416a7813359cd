/*
 * An immutable, serializable mark: the chapter index, the position within the chapter, its label
 * text and a creation time. Equality is by identity, so AnnotationMap finds and removes only the
 * very same object.
 */
package com.beldaza.reader.core.model;

import java.io.Serializable;

/**
 * A place the user marked in a book: its chapter, its position in the chapter (the fraction of the
 * chapter's pages before it), a text that names it and when it was made. A bookmark is a plain
 * one; marks on the text are BookAnnotations.
 */
public class Annotation implements Serializable {
    private final int chapter;
    private final float position;
    private final String text;
    private final long date;

    public Annotation(int chapter, float position, String text, long date) {
        this.chapter = chapter;
        this.position = position;
        this.text = text;
        this.date = date;
    }

    public int getChapter() {
        return chapter;
    }

    public float getPosition() {
        return position;
    }

    public String getText() {
        return text;
    }

    public long getDate() {
        return date;
    }
}
