/*
 * Holds one book's reading place on this device and tracks whether it still has to be stored.
 * fromRecord and parse build the state from the book record's "chapter:position" text, falling
 * back to the start when that text is missing or malformed. The setters raise the modified flag,
 * and the storing code clears it with markSaved once it has written the state. getCurrentPosition
 * turns the state into a reader position and falls back to the first chapter when the book has
 * shrunk.
 */
package com.beldaza.reader.core.model;

import com.beldaza.reader.core.view.epubr.navigation.ReaderPosition;

/**
 * Where the user is in a book on this device: the chapter, the position within it and the share
 * of the book read. A change waits, modified, until it is stored.
 */
public class ReadingState {
    private final Book book;
    private int chapter;
    private float position;
    private int percentage;
    /**
     * Raised by every real change and by update. Only markSaved lowers it.
     */
    private boolean modified;

    public ReadingState(Book book, int chapter, float position, int percentage) {
        this.book = book;
        this.chapter = chapter;
        this.position = position;
        this.percentage = percentage;
    }

    public Book getBook() {
        return book;
    }

    public int getChapter() {
        return chapter;
    }

    public float getPosition() {
        return position;
    }

    public int getPercentage() {
        return percentage;
    }

    /**
     * The state as the library's reading progress text: "chapter:position".
     */
    public String getProgress() {
        // Float text is used as is, so chapter 2 at half way reads "2:0.5". parse reads that form
        // back.
        return chapter + ":" + position;
    }

    /**
     * The current place, at the first chapter when the stored one is no longer in the book.
     */
    public ChapterPosition getCurrentPosition() {
        java.util.List<Chapter> chapters = book.getContent().getChapters();
        // A stored chapter past the end of the spine falls back to the start. With 5 chapters,
        // chapter 7 gives chapter 0 at position 0.
        boolean known = chapter < chapters.size();
        return new ChapterPosition(new PageLocation(chapters.get(known ? chapter : 0), -1, 0, 1),
                new ReaderPosition(known ? position : 0));
    }

    public void setCurrentPosition(ChapterPosition current) {
        int newChapter = current.getPageLocation().getChapterIndex();
        float newPosition = current.getPosition().getFraction();
        // The state is only marked modified when the chapter or the fraction really moved, so a
        // position reported again needs no store.
        if (newChapter != chapter || newPosition != position) {
            chapter = newChapter;
            position = newPosition;
            modified = true;
        }
    }

    public void setPercentage(int percentage) {
        if (percentage != this.percentage) {
            this.percentage = percentage;
            modified = true;
        }
    }

    public boolean isModified() {
        return modified;
    }

    public void markSaved() {
        modified = false;
    }

    /**
     * The state the book's record holds, as the server last gave it or the device last left it.
     */
    public static ReadingState fromRecord(Book book) {
        return parse(book, book.string("readingProgress"), book.getReadPercentage());
    }

    /**
     * A state from a book record's progress text, "chapter:position"; the start when it has none.
     */
    static ReadingState parse(Book book, String progress, int percentage) {
        // A null progress gives an empty array. parts[0] then throws, and the catch below turns
        // that into the start.
        String[] parts = progress == null ? new String[0] : progress.split(":");
        try {
            // "3:0.25" gives chapter 3 at 0.25. Text with no ":" fails on parts[1], and text that
            // is not a number fails in parsing. Both are RuntimeExceptions and lead to chapter 0
            // at 0.
            return new ReadingState(book, Integer.parseInt(parts[0]), Float.parseFloat(parts[1]), percentage);
        } catch (RuntimeException notAPosition) {
            return new ReadingState(book, 0, 0f, percentage);
        }
    }

    /**
     * The book is read now.
     */
    public void update() {
        // Stamps the record with the device clock in milliseconds. The state is flagged modified
        // even though its own fields are unchanged.
        book.put("lastReadDate", System.currentTimeMillis());
        modified = true;
    }

    /**
     * The place in the book, as getProgress gives it.
     */
    public String getLocation() {
        return getProgress();
    }

    /**
     * A new share read at a place given as getLocation gives it; the book's listeners hear of it
     * when asked.
     */
    public void setPercentage(int percentage, boolean notify, String location) {
        // The location goes through parse, so text it can't read moves the state to chapter 0 at
        // 0. Unlike the one-argument setter, this always marks the state modified, even when
        // nothing changed.
        ReadingState at = parse(book, location, percentage);
        chapter = at.chapter;
        position = at.position;
        this.percentage = percentage;
        modified = true;
        if (notify) {
            book.notifyChanged();
        }
    }
}
