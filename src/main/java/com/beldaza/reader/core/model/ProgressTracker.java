/*
 * Holds one page count per chapter and a font size. Changing the size wipes the counts, setPages
 * fills them one at a time, and sums over the array give the pages before a chapter and the book
 * total, which stays 0 until nextUncounted finds no gap. The modified flag records every change
 * for BookPermissions to save, and toJson and read round-trip the state.
 */
package com.beldaza.reader.core.model;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Arrays;

/**
 * The pagination of a book in one orientation: the font size and the pages each chapter takes at
 * that size (0 while not counted). It counts the book's pages for the reader's page counter.
 */
public class ProgressTracker {
    /**
     * Starts at 1, the same size ReaderSettings.getFontSize falls back to.
     */
    private int fontSize = 1;
    private final int[] pages;
    private boolean modified;

    ProgressTracker(int chapters) {
        pages = new int[chapters];
    }

    /**
     * A size from 0 to 5; negative is the automatic size. The counts of another size are dropped.
     */
    public void setFontSize(int size) {
        // The same size keeps the counts; any other value clears them, including a move from -1 to
        // -2, though both mean the automatic size.
        if (size != fontSize) {
            fontSize = size;
            clear();
        }
    }

    public int getFontSize() {
        return fontSize;
    }

    /**
     * The font size as a percentage of the book's own: 80 for size 0, 20 more for each step, 100
     * for the automatic size.
     */
    public int getFontScale() {
        // Size 0 gives 80, 3 gives 140 and 5 gives 180; every negative size gives 100.
        return fontSize < 0 ? 100 : 80 + 20 * fontSize;
    }

    public void setPages(int chapter, int count) {
        // Only a real change sets modified; chapter must lie within 0 to chapters - 1, and a count
        // of 0 marks that chapter uncounted again.
        if (pages[chapter] != count) {
            pages[chapter] = count;
            modified = true;
        }
    }

    public int getPages(int chapter) {
        return pages[chapter];
    }

    /**
     * With pages {3, 5, 2}, chapter 2 gives 8 and chapter 0 gives 0; passing pages.length gives
     * the sum of all chapters.
     */
    public int getPagesBefore(int chapter) {
        int before = 0;
        for (int i = 0; i < chapter; i++) {
            before += pages[i];
        }
        return before;
    }

    /**
     * The book's pages, or 0 while a chapter is not counted.
     */
    public int getTotalPages() {
        // {3, 5, 2} gives 10, while {3, 0, 2} gives 0 because chapter 1 is not counted.
        return nextUncounted() < 0 ? getPagesBefore(pages.length) : 0;
    }

    /**
     * The first chapter not counted yet, or -1.
     */
    public int nextUncounted() {
        for (int i = 0; i < pages.length; i++) {
            if (pages[i] == 0) {
                return i;
            }
        }
        return -1;
    }

    void clear() {
        Arrays.fill(pages, 0);
        // Sets modified even when every count was already 0.
        modified = true;
    }

    boolean isModified() {
        return modified;
    }

    void markSaved() {
        modified = false;
    }

    JSONObject toJson() throws org.json.JSONException {
        JSONArray counts = new JSONArray();
        for (int count : pages) {
            counts.put(count);
        }
        return new JSONObject().put("fontSize", fontSize).put("pages", counts);
    }

    void read(JSONObject json) {
        // A missing fontSize keeps the current one.
        fontSize = json.optInt("fontSize", fontSize);
        JSONArray counts = json.optJSONArray("pages");
        // A stored array of another length is skipped whole, leaving the counts untouched; read
        // never sets modified, so loaded state counts as saved.
        for (int i = 0; counts != null && counts.length() == pages.length && i < pages.length; i++) {
            pages[i] = counts.optInt(i);
        }
    }
}
