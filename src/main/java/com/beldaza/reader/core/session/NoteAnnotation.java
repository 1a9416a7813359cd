/*
 * Links a note being edited to the open reader and to the mark it belongs to. Saving sets the
 * mark's text and stores it in the book's metadata. Saving or deleting then refreshes the reader
 * so the page shows the change. The metadata is fetched from the reader on every call, never kept.
 */
package com.beldaza.reader.core.session;

import com.beldaza.reader.core.act.epubr.EpubReaderActivity;
import com.beldaza.reader.core.model.BookAnnotation;
import com.beldaza.reader.core.model.BookMetadata;

/**
 * A note the reader is editing: a mark on a range of the text, new or already saved. Saving or
 * deleting it changes the book's marks and lays the page out again with them.
 */
public class NoteAnnotation {
    private final EpubReaderActivity reader;
    private final BookAnnotation mark;

    public NoteAnnotation(EpubReaderActivity reader, BookAnnotation mark) {
        this.reader = reader;
        this.mark = mark;
    }

    private BookMetadata metadata() {
        return reader.getBookData();
    }

    /**
     * The range noted; its text is the text of the range.
     */
    public BookAnnotation getRange() {
        return mark;
    }

    public String getNoteText() {
        return mark.getNote();
    }

    public String getDefaultText() {
        // A new note starts with empty text.
        return "";
    }

    public boolean isSaved() {
        // A mark counts as saved when the book's annotation list contains it, as that list's
        // contains decides.
        return metadata().getAnnotations().contains(mark);
    }

    /**
     * Keeps the note with the given text; an empty text leaves a highlight.
     */
    public void save(String text) {
        // The text is set before saving, so the stored mark holds it.
        mark.setNote(text);
        metadata().saveAnnotation(mark);
        reader.refreshReader();
    }

    public void delete() {
        // Deleting a note that was never saved does nothing, and the page isn't redrawn.
        if (isSaved()) {
            metadata().removeAnnotation(mark);
            reader.refreshReader();
        }
    }
}
