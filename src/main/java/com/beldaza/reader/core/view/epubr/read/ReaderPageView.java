/*
 * Web view that the chapter template fills and that reports back through a JavaScript bridge. The
 * reports onPageShown and onTextSelected carry the load's request id and are ignored unless it
 * matches the view's current one. The last accepted report is kept as chapter, page, count and
 * fraction, and the page location, chapter position and progress percents are rebuilt from it on
 * each call with the area's current pages per screen. A gesture detector takes all touch input and
 * turns pages through the area's read area.
 */
package com.beldaza.reader.core.view.epubr.read;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.beldaza.reader.core.model.ChapterPosition;
import com.beldaza.reader.core.model.PageLocation;
import com.beldaza.reader.core.model.ProgressTracker;
import com.beldaza.reader.core.view.epubr.EpubJavascriptInterface;
import com.beldaza.reader.core.view.epubr.EpubReaderAreaMgr;
import com.beldaza.reader.core.view.epubr.EpubWebView;
import com.beldaza.reader.core.view.epubr.WebViewChapter;
import com.beldaza.reader.core.view.epubr.navigation.ReaderPosition;
import com.beldaza.reader.core.view.epubr.selection.ViewSelection;

/**
 * A web view that shows a page of a chapter, as its template reports it through the bridge. Taps
 * on its left and right thirds and flings turn pages; a tap in the middle shows or hides the
 * reader's controls; a long press selects the word, or the mark, under it. The reader also keeps
 * one out of sight to count the chapters' pages.
 */
public class ReaderPageView extends EpubWebView {
    private final GestureDetector gestures;
    /**
     * Null until the first accepted report; getPageLocation and getChapterPosition return null for
     * as long as it is.
     */
    private WebViewChapter shownChapter;
    /**
     * Zero-based index of the first page on screen; -1 until a report.
     */
    private int page = -1;
    private int pageCount;
    private float position;

    public ReaderPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addJavascriptBridge(new EpubJavascriptInterface(this));
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // The tap's x as a share of the width: on a 900-pixel view a tap at 200 gives
                // 0.22, which is in the left third and turns back.
                float x = e.getX() / getWidth();
                if (x < 1 / 3f) {
                    getReadArea().previousPage();
                } else if (x > 2 / 3f) {
                    getReadArea().nextPage();
                } else {
                    getEpubReaderActivity().getReaderView().toggleControls();
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                float density = getResources().getDisplayMetrics().density;
                // Touch pixels are divided by the display density before they go to the script, so
                // on a density-2 screen a press at x 300 is sent as 150.
                evaluateJavascript("Reader.selectAt(" + e.getX() / density + ", " + e.getY() / density + ")", null);
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // A negative horizontal velocity is a leftward swipe and goes forward; any other
                // fling, vertical ones included, goes back.
                if (velocityX < 0) {
                    getReadArea().nextPage();
                } else {
                    getReadArea().previousPage();
                }
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The superclass handler is never called and true is always returned, so the web view's
        // own touch handling gets no events and the detector is the only way in for input.
        gestures.onTouchEvent(event);
        return true;
    }

    @Override
    public EpubReaderAreaMgr getEpubReaderAreaMgr() {
        return getEpubReaderActivity().getReaderView().getEpubReaderAreaMgr();
    }

    private EpubWebViewMgr getReadArea() {
        return getEpubReaderAreaMgr().getEpubWebViewMgrToRead();
    }

    @Override
    protected WebViewChapter createChapter(PageLocation startLocation, String parentPageId, int layoutRequestId, boolean calcAbsPage) {
        return new WebViewChapter(startLocation, parentPageId, layoutRequestId, calcAbsPage);
    }

    /**
     * Loads a chapter only to count its pages, for the page shown by the target.
     */
    public void calculate(PageLocation location, ReaderPageView target) {
        loadChapterInternal(location, null, target);
    }

    /**
     * Asks the template for another page of the loaded chapter.
     */
    public void showPage(int index) {
        // The view's page fields change only when the template reports back through onPageShown.
        evaluateJavascript("Reader.showPage(" + index + ")", null);
    }

    /**
     * A report of the template; one for a load no longer current is dropped.
     */
    public void onPageShown(int layoutRequestId, int count, int index, float fraction) {
        WebViewChapter chapter = getCurrentEpubChapterInWebView();
        // A report whose request id differs from the view's current one belongs to an older load
        // and is dropped.
        if (chapter != null && layoutRequestId == getLayoutRequestId()) {
            // All fields are set before the read area is told, because it reads them back through
            // getPageLocation.
            shownChapter = chapter;
            pageCount = count;
            page = index;
            position = fraction;
            getReadArea().onPageShown(this);
        }
    }

    /**
     * A report of the template: a range of the shown chapter's text was selected.
     */
    public void onTextSelected(int layoutRequestId, int start, int end, String text) {
        ChapterPosition at = getChapterPosition();
        // A selection needs a reported place and the current request id.
        if (at != null && layoutRequestId == getLayoutRequestId()) {
            getEpubReaderActivity().onTextSelected(ViewSelection.create(at, start, end, text, false));
        }
    }

    /**
     * The page shown, or null before the first report.
     */
    public PageLocation getPageLocation() {
        return shownChapter == null ? null
                : new PageLocation(shownChapter.getChapter(), page, pageCount, getEpubReaderAreaMgr().getPagesPerScreen());
    }

    public ReaderPosition getPosition() {
        return new ReaderPosition(position);
    }

    /**
     * The place shown: the page and the position in its chapter; null before the first report.
     */
    public ChapterPosition getChapterPosition() {
        PageLocation at = getPageLocation();
        return at == null ? null : new ChapterPosition(at, getPosition());
    }

    public String getPageId() {
        return shownChapter == null ? null : shownChapter.getParentPageId();
    }

    private ProgressTracker tracker() {
        return getEpubReaderActivity().getPageCounter();
    }

    /**
     * The pages read up to this screen's last page, of the book's counted pages.
     */
    private int pagesRead() {
        PageLocation at = getPageLocation();
        // Counts up to the screen's last page, capped at the chapter's count: 60 pages before,
        // page 4, 2 per screen and 10 pages give 60 + 6 = 66, and page 9 gives 60 + 10 = 70. A
        // page must have been reported.
        return tracker().getPagesBefore(at.getChapterIndex()) + Math.min(page + at.getPagesPerScreen(), pageCount);
    }

    public boolean hasPageNumber() {
        return shownChapter != null && tracker().getTotalPages() > 0;
    }

    public int getPageNumber() {
        // One-based: page index 0 of a chapter with 60 pages before it is page 61.
        return tracker().getPagesBefore(shownChapter.getChapter().getIndex()) + page + 1;
    }

    /**
     * The share of the book read, by counted pages; -1 while pages are not counted.
     */
    public float getProgressPercent() {
        // With 66 pages read of 200 counted, the result is 33.
        return hasPageNumber() ? 100f * pagesRead() / tracker().getTotalPages() : -1;
    }

    /**
     * The share of the book read, taking each chapter as an equal part; -1 before the first page.
     */
    public float getEstimatedProgressPercent() {
        if (shownChapter == null) {
            return -1;
        }
        // Page 4 with 2 per screen of 10 pages gives 0.6; the max keeps a count of zero from
        // dividing by zero, and the result is then 0.
        float inChapter = (float) Math.min(page + getEpubReaderAreaMgr().getPagesPerScreen(), pageCount) / Math.max(pageCount, 1);
        int chapters = getEpubReaderActivity().getBook().getContent().getChapters().size();
        // In the chapter with index 2 of a 5-chapter book this gives 100 * 2.6 / 5 = 52.
        return 100f * (shownChapter.getChapter().getIndex() + inChapter) / chapters;
    }

    /**
     * The share of the book read as the reader shows it: by counted pages, else estimated; -1
     * before the first page.
     */
    public float getShownPercent() {
        float percent = getProgressPercent();
        // A non-negative counted percent is used; otherwise the estimate, which is itself -1 when
        // there is no page.
        return percent >= 0 ? percent : getEstimatedProgressPercent();
    }
}
