package com.beldaza.reader.core.view.epubr.selection;

import com.beldaza.reader.core.model.ChapterPosition;

/**
 * What a chapter load shows: the position to open the chapter at, and whether that place is to be
 * marked.
 */
public class ViewSelection {
    private final ChapterPosition position;
    private final boolean marked;

    private ViewSelection(ChapterPosition position, boolean marked) {
        this.position = position;
        this.marked = marked;
    }

    public static ViewSelection create(ChapterPosition position, boolean marked) {
        return new ViewSelection(position, marked);
    }

    public ChapterPosition getPosition() {
        return position;
    }

    public boolean isMarked() {
        return marked;
    }
}
