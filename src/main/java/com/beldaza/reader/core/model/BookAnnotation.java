package com.beldaza.reader.core.model;

import java.io.Serializable;

/**
 * A mark the user made in a book: a highlight, or a note.
 */
public class BookAnnotation implements Serializable {
    private final boolean highlight;

    public BookAnnotation(boolean highlight) {
        this.highlight = highlight;
    }

    public boolean isHighlight() {
        return highlight;
    }
}
