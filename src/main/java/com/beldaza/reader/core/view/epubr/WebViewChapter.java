/*
 * Immutable record of one chapter load into a web view, created by ReaderPageView.createChapter.
 * ReaderPageView compares its layoutRequestId with the view's current request to drop reports from
 * loads that a newer one has replaced. calcAbsPage goes into the chapter source as the count-only
 * flag.
 */
package com.beldaza.reader.core.view.epubr;

import com.beldaza.reader.core.model.AlternateChapterSource;
import com.beldaza.reader.core.model.Chapter;
import com.beldaza.reader.core.model.ChapterSource;
import com.beldaza.reader.core.model.PageLocation;
import com.beldaza.reader.core.model.StandardChapterSource;

/**
 * A chapter loaded into a web view: where it was asked to start, the id of the page it belongs
 * to, the load's request id (the page's reports carry it), and whether the load only counts pages.
 */
public class WebViewChapter {
    private final PageLocation start;
    private final String parentPageId;
    private final int layoutRequestId;
    private final boolean calcAbsPage;

    public WebViewChapter(PageLocation start, String parentPageId, int layoutRequestId, boolean calcAbsPage) {
        this.start = start;
        this.parentPageId = parentPageId;
        this.layoutRequestId = layoutRequestId;
        this.calcAbsPage = calcAbsPage;
    }

    public Chapter getChapter() {
        // The chapter is taken from the start location; no separate reference to it is kept.
        return start.getChapter();
    }

    public String getParentPageId() {
        return parentPageId;
    }

    public int getLayoutRequestId() {
        return layoutRequestId;
    }

    /**
     * The chapter as its HTML builder takes it: a fixed-layout book's chapters are pages laid out
     * in advance.
     */
    public ChapterSource createSource(boolean fixedLayout, String parameters) {
        // calcAbsPage passes through unchanged, so either kind of source knows whether this load
        // only counts pages.
        return fixedLayout ? new AlternateChapterSource(getChapter(), parameters, calcAbsPage)
                : new StandardChapterSource(getChapter(), parameters, calcAbsPage);
    }
}
