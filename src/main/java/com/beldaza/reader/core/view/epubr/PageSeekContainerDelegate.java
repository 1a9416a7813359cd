/*
 * Base for the seek bar modes. Each subclass maps the page shown to a bar value through compute,
 * and this class maps a bar value back to a chapter and a fraction of it. target keeps the last
 * value sought, so computePosition reports it instead of the page shown; refresh, reset and clear
 * all drop it, and refresh also asks the container to redraw.
 */
package com.beldaza.reader.core.view.epubr;

import com.beldaza.reader.core.act.epubr.EpubReaderActivity;
import com.beldaza.reader.core.model.Chapter;
import com.beldaza.reader.core.model.ProgressTracker;
import com.beldaza.reader.core.view.epubr.read.ReaderPageView;
import com.beldaza.reader.core.view.epubr.seek.SeekPosition;

import java.util.List;

/**
 * Turns the page shown into a seek bar value (0 to 100, negative for none) and a bar value into a
 * place of the book: by counted pages once the book's pages are counted, else by chapters, each an
 * equal part. A value the user seeks to stays on the bar until the page is shown.
 */
abstract class PageSeekContainerDelegate {
    protected final PageSeekContainerView container;
    /**
     * -1 means no sought value is waiting.
     */
    protected int target = -1;

    PageSeekContainerDelegate(PageSeekContainerView container) {
        this.container = container;
    }

    protected abstract int compute(ReaderPageView page);

    int computePosition(ReaderPageView page, boolean[] pages) {
        return target >= 0 ? target : compute(page);
    }

    void refresh() {
        target = -1;
        container.refreshPosition();
    }

    void reset() {
        target = -1;
    }

    void clear() {
        target = -1;
    }

    SeekPosition getSeekPosition(int progress) {
        // Kept so that the bar goes on showing this value while the place sought loads.
        target = progress;
        EpubReaderActivity activity = container.getEpubReaderActivity();
        List<Chapter> chapters = activity.getBook().getContent().getChapters();
        ProgressTracker tracker = activity.getPageCounter();
        int total = tracker.getTotalPages();
        int chapter = 0;
        float fraction;
        if (total > 0) {
            // Counted case: progress 50 with 201 pages gives page round(0.5 * 200) = 100; with
            // chapters of 60 and 80 pages the loop stops at chapter 1 (60 <= 100 < 140), and the
            // fraction is (100 - 60) / 80 = 0.5.
            int page = Math.round(progress / 100f * (total - 1));
            while (tracker.getPagesBefore(chapter + 1) <= page) {
                chapter++;
            }
            fraction = (float) (page - tracker.getPagesBefore(chapter)) / tracker.getPages(chapter);
        } else {
            // Uncounted case, where every chapter is an equal share: progress 60 over 4 chapters
            // gives part 2.4, so chapter 2 with fraction 0.4; progress 100 gives part 4, clamped
            // to chapter 3 with fraction 1.
            float part = progress / 100f * chapters.size();
            chapter = Math.min((int) part, chapters.size() - 1);
            fraction = Math.min(part - chapter, 1);
        }
        return new SeekPosition(container.getEpubWebViewMgrToRead().positionAt(chapter, fraction));
    }
}
