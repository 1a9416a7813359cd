/*
 * Holds a book's bookmarks and its highlights and notes in two AnnotationMaps, and tracks
 * separately for each kind whether it has changed since it was last saved. Every add, remove or
 * save sets the matching flag. isModified stays true until both markBookmarksSaved and
 * markHighlightsSaved have cleared their flags.
 */
package com.beldaza.reader.core.model;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's marks in a book on this device: its bookmarks, and its annotations (highlights and
 * notes) by chapter; each kind is stored when modified.
 */
public class BookMetadata {
    private final Book book;
    private final AnnotationMap bookmarks = new AnnotationMap();
    private final AnnotationMap annotations = new AnnotationMap();
    private boolean bookmarksModified;
    private boolean highlightsModified;

    public BookMetadata(Book book) {
        this.book = book;
    }

    public Book getBook() {
        return book;
    }

    public String getTitle() {
        return book.getTitle();
    }

    public AnnotationMap getBookmarks() {
        return bookmarks;
    }

    public AnnotationMap getAnnotations() {
        return annotations;
    }

    /**
     * The chapter's bookmarks on the part of it from one position to another (excluded).
     */
    public List<Annotation> getBookmarks(int chapter, float from, float to) {
        List<Annotation> on = new ArrayList<>();
        for (Annotation mark : bookmarks.get(chapter)) {
            // The range is half-open: for 0.5 to 0.75 a bookmark at 0.5 is included, while one at
            // 0.75 falls into the next range.
            if (mark.getPosition() >= from && mark.getPosition() < to) {
                on.add(mark);
            }
        }
        return on;
    }

    public void addBookmark(Annotation bookmark) {
        bookmarks.add(bookmark);
        bookmarksModified = true;
    }

    public void removeBookmark(Annotation bookmark) {
        bookmarks.remove(bookmark);
        bookmarksModified = true;
    }

    /**
     * Adds a highlight or note, or takes note that one already added has changed.
     */
    public void saveAnnotation(BookAnnotation annotation) {
        // The contains check keeps an edited annotation from being added twice; the flag is set
        // either way, so a changed note still gets saved.
        if (!annotations.contains(annotation)) {
            annotations.add(annotation);
        }
        highlightsModified = true;
    }

    public void removeAnnotation(BookAnnotation annotation) {
        annotations.remove(annotation);
        highlightsModified = true;
    }

    /**
     * The chapter's highlights and notes as the page draws them: [start, end, is a note] each.
     */
    public JSONArray getMarks(int chapter) {
        JSONArray marks = new JSONArray();
        for (Annotation mark : annotations.get(chapter)) {
            // The cast holds only while this map is filled through saveAnnotation, since
            // getAnnotations exposes it to other writers.
            BookAnnotation annotation = (BookAnnotation) mark;
            // Example: a note over characters 10 to 25 becomes [10,25,true], and a highlight over
            // the same range gives [10,25,false].
            marks.put(new JSONArray().put(annotation.getStart()).put(annotation.getEnd()).put(!annotation.isHighlight()));
        }
        return marks;
    }

    /**
     * The marks could not all be read; nothing asks, so it is not kept.
     */
    public void setParseFailed(boolean parseFailed) {
    }

    public boolean isModified() {
        return bookmarksModified || highlightsModified;
    }

    public void markBookmarksSaved() {
        bookmarksModified = false;
    }

    public void markHighlightsSaved() {
        highlightsModified = false;
    }

    /**
     * Forgets what lives only while the book is read; the marks are all kept.
     */
    public void clearTemporaryData() {
    }
}
