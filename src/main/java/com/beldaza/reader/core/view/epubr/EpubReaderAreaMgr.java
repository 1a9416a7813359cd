/*
 * Owns one reader view's read area and layout state, and passes the view's lifecycle calls and
 * page events to the EpubWebViewMgr that init builds. init must run first, because start, suspend,
 * resume, refresh and the event methods use the read area without a null check; only release and
 * destroy allow for a missing one. A layout change goes through setLayout, which raises the layout
 * id, drops the chapters held by both page views and reloads the current place with the new
 * pages-per-screen value.
 */
package com.beldaza.reader.core.view.epubr;

import com.beldaza.reader.core.R;
import com.beldaza.reader.core.model.Book;
import com.beldaza.reader.core.model.ChapterPosition;
import com.beldaza.reader.core.model.LayoutSettings;
import com.beldaza.reader.core.model.PageLocation;
import com.beldaza.reader.core.model.UserSession;
import com.beldaza.reader.core.view.epubr.navigation.ReaderPosition;
import com.beldaza.reader.core.view.epubr.read.EpubWebViewMgr;
import com.beldaza.reader.core.view.epubr.read.ReaderPageView;

/**
 * The reader's content area: its read area (the page views), its layout (the pages a screen
 * shows, a layout id that a new layout changes) and the page events of the reader view.
 */
public class EpubReaderAreaMgr {
    /**
     * Counts instances across the process; each new manager takes the next value as its areaId, so
     * the first one gets 1.
     */
    private static int areas;

    private final EpubReaderView readerView;
    private final int areaId = ++areas;
    /**
     * Starts at 0 and rises by one on every prepareForRelayout, so a value read earlier shows that
     * the layout has changed since.
     */
    private int layoutId;
    /**
     * One page per screen until init reads the user's setting.
     */
    private LayoutSettings layout = new LayoutSettings(1);
    private EpubWebViewMgr readArea;

    public EpubReaderAreaMgr(EpubReaderView readerView) {
        this.readerView = readerView;
    }

    public EpubReaderView getReaderView() {
        return readerView;
    }

    private Book getBook() {
        return readerView.getEpubReaderActivity().getBook();
    }

    public void init() {
        // The reading view and the hidden counting view are both looked up in the reader view's
        // layout, and the casts require those ids to hold ReaderPageView instances.
        layout = new LayoutSettings(UserSession.getInstance().getSettings().getPagesPerScreen());
        readArea = new EpubWebViewMgr(this, (ReaderPageView) readerView.findViewById(R.id.epubr_viewer_webview_curr),
                (ReaderPageView) readerView.findViewById(R.id.epubr_viewer_webview_pagecalc));
    }

    /**
     * Opens the book where its reading state is.
     */
    public void start(boolean screenRotated) {
        readArea.loadPosition(getBook().getReadingProgress().getCurrentPosition());
    }

    public void release() {
        if (readArea != null) {
            readArea.release();
        }
    }

    public void destroy() {
        // Pending loads are cancelled before the web views are destroyed.
        release();
        if (readArea != null) {
            readArea.getPageView().destroy();
            readArea.getCalcView().destroy();
        }
    }

    public void suspend() {
        readArea.getPageView().onPause();
        readArea.getCalcView().onPause();
    }

    public void resume() {
        readArea.getPageView().onResume();
        readArea.getCalcView().onResume();
    }

    public void refresh() {
        readArea.reload();
    }

    /**
     * Goes where the previous-position control put the reading state.
     */
    public void restorePreviousPosition() {
        readArea.loadPosition(getBook().getReadingProgress().getCurrentPosition());
    }

    /**
     * A chapter's pages were counted: the next one is counted.
     */
    public void onSeekPagesUpdated() {
        readArea.calculateNext();
    }

    /**
     * A page change drops the text selection.
     */
    public void onPageChangeStarted() {
        readArea.clearSelection();
    }

    /**
     * A new page is shown: the reading state follows it, and the pages left uncounted are counted.
     */
    public void onPageChanged() {
        // The place is saved before the next count starts, so the saved place is the page just
        // shown.
        readArea.saveState(getBook());
        readArea.calculateNext();
    }

    public void clearSelection() {
        readArea.clearSelection();
    }

    public void restoreLocation(PageLocation pageLocation, ReaderPosition readerPosition) {
        readArea.loadPosition(new ChapterPosition(pageLocation, readerPosition));
    }

    public EpubWebViewMgr getEpubWebViewMgrToRead() {
        return readArea;
    }

    public EpubWebViewMgr getReadArea() {
        return readArea;
    }

    public int getAreaId() {
        return areaId;
    }

    public int getLayoutId() {
        return layoutId;
    }

    public int getPagesPerScreen() {
        return layout.getPagesPerScreen();
    }

    public EpubReaderAreaMgr getLayoutController() {
        return this;
    }

    /**
     * A new layout: the page counts made for the old one are dropped and the chapter is laid out
     * again.
     */
    public void setLayout(LayoutSettings layout) {
        // The layout is set first because getChapterPosition builds its PageLocation with the
        // area's current pages per screen, so the place that reload loads already carries the new
        // value.
        this.layout = layout;
        prepareForRelayout();
        getBook().getPermissions().invalidate();
        readArea.reload();
    }

    public void prepareForRelayout() {
        // The new id marks the change, and clearing both views' chapters drops what was loaded for
        // the old layout before anything is loaded again.
        layoutId++;
        readArea.clearChapters();
    }
}
