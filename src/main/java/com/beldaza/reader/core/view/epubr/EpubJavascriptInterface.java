/*
 * Bridges calls from the page's script to the ReaderPageView. Each method wraps its arguments in a
 * Runnable and posts it to the view, so ReaderPageView handles them on the view's thread, in the
 * order they were posted.
 */
package com.beldaza.reader.core.view.epubr;

import android.webkit.JavascriptInterface;

import com.beldaza.reader.core.view.epubr.read.ReaderPageView;

/**
 * The "Android" object a reader page's script calls. Its calls come on the page's own thread and
 * are handed to the view's thread.
 */
public class EpubJavascriptInterface {
    private final ReaderPageView view;

    public EpubJavascriptInterface(ReaderPageView view) {
        this.view = view;
    }

    /**
     * The page shows a page of its chapter: the load's request id, the chapter's page count, the
     * page's index and its position (the fraction of the chapter before it).
     */
    @JavascriptInterface
    public void onPageShown(final int layoutRequestId, final int pageCount, final int page, final float position) {
        // The arguments are final so that the Runnable can capture them, and the calling thread
        // does nothing beyond posting.
        view.post(new Runnable() {
            @Override
            public void run() {
                view.onPageShown(layoutRequestId, pageCount, page, position);
            }
        });
    }

    /**
     * A long press selected a range of the chapter's text, or the mark under it: the load's request
     * id, the range's offsets in the chapter's text and its text.
     */
    @JavascriptInterface
    public void onTextSelected(final int layoutRequestId, final int start, final int end, final String text) {
        // Uses the same hand-off as onPageShown, and the text arrives as the page's script sent
        // it.
        view.post(new Runnable() {
            @Override
            public void run() {
                view.onTextSelected(layoutRequestId, start, end, text);
            }
        });
    }
}
