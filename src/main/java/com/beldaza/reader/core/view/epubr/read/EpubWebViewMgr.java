/*
 * Drives the two ReaderPageView instances of one reader area. To navigate, it either asks the
 * template in the shown view for another page of the loaded chapter or, when the target is in
 * another chapter or its page is unknown, loads again through loadPosition and applyViewSelection.
 * The views report back through onPageShown, which stores the chapter's page count in the
 * activity's page counter. A report from the counting view ends one count and calculateNext starts
 * the next, so at most one chapter is counted at a time. Layout changes go back through the owning
 * EpubReaderAreaMgr.
 */
package com.beldaza.reader.core.view.epubr.read;

import com.beldaza.reader.core.act.epubr.EpubReaderActivity;
import com.beldaza.reader.core.model.Book;
import com.beldaza.reader.core.model.Chapter;
import com.beldaza.reader.core.model.ChapterPosition;
import com.beldaza.reader.core.model.LayoutSettings;
import com.beldaza.reader.core.model.PageLocation;
import com.beldaza.reader.core.model.ProgressTracker;
import com.beldaza.reader.core.model.ReaderFont;
import com.beldaza.reader.core.model.ReaderPreference;
import com.beldaza.reader.core.model.UserSession;
import com.beldaza.reader.core.view.epubr.EpubReaderAreaMgr;
import com.beldaza.reader.core.view.epubr.EpubReaderView;
import com.beldaza.reader.core.view.epubr.navigation.ReaderPosition;
import com.beldaza.reader.core.view.epubr.selection.ViewSelection;
import com.beldaza.reader.core.view.shared.ProgressDotsView;

import java.util.List;

/**
 * The read area: the page view the user reads and the hidden one that counts the chapters' pages.
 * It turns pages, loads places of the book, and keeps the reading state of the book up to date.
 */
public class EpubWebViewMgr {
    private final EpubReaderAreaMgr area;
    private final ReaderPageView pageView;
    private final ReaderPageView calcView;
    /**
     * True while the counting view loads a chapter; its report, release and clearChapters clear
     * it, and while it is set calculateNext starts no second count.
     */
    private boolean calculating;

    public EpubWebViewMgr(EpubReaderAreaMgr area, ReaderPageView pageView, ReaderPageView calcView) {
        this.area = area;
        this.pageView = pageView;
        this.calcView = calcView;
    }

    private EpubReaderView reader() {
        return area.getReaderView();
    }

    private EpubReaderActivity activity() {
        return reader().getEpubReaderActivity();
    }

    private List<Chapter> chapters() {
        return activity().getBook().getContent().getChapters();
    }

    public ReaderPageView getCurrentPage() {
        return pageView;
    }

    public ReaderPageView getPageView() {
        return pageView;
    }

    public ReaderPageView getCalcView() {
        return calcView;
    }

    public PageLocation getCurrentLocation() {
        return pageView.getPageLocation();
    }

    /**
     * The place a fraction of the way into a chapter, with the pages a screen shows now.
     */
    public ChapterPosition positionAt(int chapter, float fraction) {
        // Page -1 and a count of 0 leave only the fraction to say where in the chapter to open.
        return new ChapterPosition(new PageLocation(chapters().get(chapter), -1, 0, area.getPagesPerScreen()), new ReaderPosition(fraction));
    }

    /**
     * Loads a place of the book into the page view.
     */
    public void loadPosition(ChapterPosition position) {
        applyViewSelection(0, ViewSelection.create(position, false), false);
    }

    /**
     * Shows a page: of the chapter shown, or of another chapter once loaded.
     */
    public void goTo(PageLocation target) {
        PageLocation at = getCurrentLocation();
        // Same chapter (compared by identity) and a known page: the template turns to the page
        // without a reload.
        if (at != null && at.getChapter() == target.getChapter() && target.getPage() >= 0) {
            reader().onPageChangeStarted();
            pageView.showPage(target.getPage());
        } else {
            // Otherwise the page becomes a fraction: page 10 of 40 gives 0.25, and a negative page
            // or a count of zero gives 0, the chapter's start.
            float fraction = target.getPageCount() > 0 ? (float) Math.max(target.getPage(), 0) / target.getPageCount() : 0;
            loadPosition(new ChapterPosition(target, new ReaderPosition(fraction)));
        }
    }

    /**
     * The next screen: in the chapter, else the next chapter's start. Past the book's end the
     * activity hears of it (flags: at the start, at the end).
     */
    public void nextPage() {
        PageLocation at = getCurrentLocation();
        if (at == null) {
            return;
        }
        // With 2 pages per screen and 10 pages: from page 6 the next screen starts at 8; from page
        // 8, 8 + 2 is not below 10, so the next chapter loads.
        if (at.getPage() + at.getPagesPerScreen() < at.getPageCount()) {
            reader().onPageChangeStarted();
            pageView.showPage(at.getPage() + at.getPagesPerScreen());
        } else if (at.getChapterIndex() + 1 < chapters().size()) {
            loadPosition(positionAt(at.getChapterIndex() + 1, 0));
        } else {
            // Reached only from the last screen of the last chapter.
            activity().onReaderEvent(new boolean[] {false, true});
        }
    }

    /**
     * The previous screen: in the chapter, else the previous chapter's last page.
     */
    public void previousPage() {
        PageLocation at = getCurrentLocation();
        if (at == null) {
            return;
        }
        if (at.getPage() > 0) {
            reader().onPageChangeStarted();
            // Clamped at 0: from page 1 with 2 pages per screen the screen starts at 0, not -1.
            pageView.showPage(Math.max(at.getPage() - at.getPagesPerScreen(), 0));
        } else if (at.getChapterIndex() > 0) {
            // Fraction 1 opens the previous chapter at its last page.
            loadPosition(positionAt(at.getChapterIndex() - 1, 1));
        } else {
            // Reached only from the first screen of the first chapter.
            activity().onReaderEvent(new boolean[] {true, false});
        }
    }

    /**
     * A page view reported its page: its chapter's pages are counted; the page view's page is the
     * reader's new page, the counting view's count moves the count on.
     */
    void onPageShown(ReaderPageView view) {
        PageLocation at = view.getPageLocation();
        // Both views feed the counter, so the chapter being read is counted even before the
        // counting view gets to it.
        activity().getPageCounter().setPages(at.getChapterIndex(), at.getPageCount());
        if (view == calcView) {
            // Clearing the flag lets calculateNext start the next count.
            calculating = false;
            reader().setChapter(at);
            reader().updateSeekPages(null);
        } else {
            // Stops the loading animation that applyViewSelection started.
            reader().getEpubReaderBottomBar().getPageSeekContainerView().getChapterLoadingAnim().stop();
            reader().onPageChanged();
        }
    }

    /**
     * Counts the next chapter whose pages are not counted, once a page is shown.
     */
    public void calculateNext() {
        ProgressTracker tracker = activity().getPageCounter();
        int next = tracker.nextUncounted();
        // Nothing starts while a count runs, when no chapter is left uncounted (a negative index),
        // or before the page view has reported a page, since pageView is passed as the count's
        // target.
        if (calculating || next < 0 || getCurrentLocation() == null) {
            return;
        }
        calculating = true;
        ProgressDotsView dots = reader().getEpubReaderBottomBar().getPageSeekContainerView().getAbsPageCalcAnim();
        if (!dots.isRunning()) {
            // The dots start once per run of counts, with one zeroed slot for each chapter plus
            // one; an animation already running is left as it is.
            dots.startAnimation(new long[chapters().size() + 1], 0);
        }
        // Counting starts at the chapter's first page with the current pages per screen.
        calcView.calculate(new PageLocation(chapters().get(next), 0, 0, area.getPagesPerScreen()), pageView);
    }

    /**
     * Lays the shown chapter out again at the same place.
     */
    public void reload() {
        ChapterPosition at = pageView.getChapterPosition();
        // Before the first report there is no place, and nothing is reloaded.
        if (at != null) {
            loadPosition(at);
        }
    }

    /**
     * Writes the shown place and the share read into the book's reading state.
     */
    public void saveState(Book book) {
        ChapterPosition at = pageView.getChapterPosition();
        if (at != null) {
            book.getReadingProgress().setCurrentPosition(at);
            // The percentage is rounded to a whole number and is counted or estimated, whichever
            // getShownPercent gives.
            book.getReadingProgress().setPercentage(Math.round(pageView.getShownPercent()));
        }
    }

    /**
     * The reader lets its book go (the activity's own): the activity saves its state for whoever
     * opens it next.
     */
    public void handOver(Book book) {
        activity().saveBookState();
    }

    public void onResume() {
        area.resume();
    }

    public void onPause() {
        // The book state is saved before the page views pause.
        activity().saveBookState();
        area.suspend();
    }

    /**
     * Loads the selection's chapter, open at the selection.
     */
    public void applyViewSelection(int type, ViewSelection selection, boolean clearPopup) {
        // Any selection is dropped, and the loading animation runs until the page view reports.
        reader().onPageChangeStarted();
        reader().getEpubReaderBottomBar().getPageSeekContainerView().getChapterLoadingAnim().start();
        pageView.loadChapter(selection.getPosition().getPageLocation(), selection);
    }

    /**
     * A reading setting changed: the page views take the font setting, and the chapter is laid out
     * again; the book is laid out anew when the setting moves the text.
     */
    public void applyPreference(ReaderPreference preference) {
        ReaderFont font = ReaderFont.getSelected();
        for (ReaderPageView view : new ReaderPageView[] {pageView, calcView}) {
            // ORIGINAL maps to the generic sans-serif family and any other font to its own; both
            // views get it, so the pages counted match the pages read.
            view.getSettings().setStandardFontFamily(font == ReaderFont.ORIGINAL ? "sans-serif" : font.getFontFamily());
        }
        // setLayout reloads on its own, so only the other branch calls reload.
        if (preference.isLayout()) {
            area.setLayout(new LayoutSettings(UserSession.getInstance().getSettings().getPagesPerScreen()));
        } else {
            reload();
        }
    }

    /**
     * A new configuration is laid out in place (see EpubReaderActivity.onConfigurationChanged),
     * not by recreating the activity.
     */
    public boolean supportsLayoutUpdate() {
        return false;
    }

    public void clearSelection() {
        pageView.evaluateJavascript("Reader.clearSelection()", null);
    }

    /**
     * Drops the loads waiting for a size, and the count under way.
     */
    public void release() {
        pageView.cancelPendingLoad();
        calcView.cancelPendingLoad();
        // Cleared so that a count cancelled here does not block a later calculateNext.
        calculating = false;
    }

    /**
     * The next layout starts anew: reports of the loads made for the old one are dropped.
     */
    public void clearChapters() {
        pageView.clearCurrentChapter();
        calcView.clearCurrentChapter();
        // Cleared for the same reason as in release: the count under way belongs to the old
        // layout.
        calculating = false;
    }
}
