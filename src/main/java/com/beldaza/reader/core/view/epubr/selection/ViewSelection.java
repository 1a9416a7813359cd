package com.beldaza.reader.core.view.epubr.selection;

import com.beldaza.reader.core.model.ChapterPosition;

/**
 * What a chapter load shows: the position to open the chapter at, and whether that place is to be
 * marked. A selection of a range of the chapter's text (its offsets count the characters of the
 * chapter's text, -1 for none) opens at the range's page, and marks the range when marked.
 */
public class ViewSelection {
    private final ChapterPosition position;
    private final boolean marked;
    private final int start;
    private final int end;
    private final String text;

    private ViewSelection(ChapterPosition position, boolean marked, int start, int end, String text) {
        this.position = position;
        this.marked = marked;
        this.start = start;
        this.end = end;
        this.text = text;
    }

    public static ViewSelection create(ChapterPosition position, boolean marked) {
        return new ViewSelection(position, marked, -1, -1, null);
    }

    public static ViewSelection create(ChapterPosition position, int start, int end, String text, boolean marked) {
        return new ViewSelection(position, marked, start, end, text);
    }

    public ChapterPosition getPosition() {
        return position;
    }

    public boolean isMarked() {
        return marked;
    }

    public int getStart() {
        return start;
    }

    public int getEnd() {
        return end;
    }

    /**
     * The text of the range, or null.
     */
    public String getText() {
        return text;
    }
}
