/*
 * Holds a position within a chapter as four values fixed at construction; getChapterIndex reads
 * through to the Chapter, so a null chapter makes it throw.
 */
package com.beldaza.reader.core.model;

/**
 * A page of a chapter as the reader laid it out: the page's index in the chapter (-1 while the
 * chapter is not laid out), the chapter's page count (0 unknown) and the pages a screen shows.
 */
public class PageLocation {
    private final Chapter chapter;
    private final int page;
    private final int pageCount;
    private final int pagesPerScreen;

    /**
     * No relation among page, pageCount and pagesPerScreen is checked here; page 4 of 10 with 2
     * pages per screen is just one possible set.
     */
    public PageLocation(Chapter chapter, int page, int pageCount, int pagesPerScreen) {
        this.chapter = chapter;
        this.page = page;
        this.pageCount = pageCount;
        this.pagesPerScreen = pagesPerScreen;
    }

    public Chapter getChapter() {
        return chapter;
    }

    public int getChapterIndex() {
        return chapter.getIndex();
    }

    public int getPage() {
        return page;
    }

    public int getPageCount() {
        return pageCount;
    }

    public int getPagesPerScreen() {
        return pagesPerScreen;
    }
}
