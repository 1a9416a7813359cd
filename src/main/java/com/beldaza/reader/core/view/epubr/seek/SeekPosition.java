package com.beldaza.reader.core.view.epubr.seek;

import com.beldaza.reader.core.model.ChapterPosition;

/**
 * The place in the book that a value of the seek bar stands for.
 */
public class SeekPosition {
    private final ChapterPosition position;

    public SeekPosition(ChapterPosition position) {
        this.position = position;
    }

    public ChapterPosition getPosition() {
        return position;
    }
}
