/*
 * Seek bar mode whose value is the share of the book shown, counted or estimated.
 */
package com.beldaza.reader.core.view.epubr;

import com.beldaza.reader.core.view.epubr.read.ReaderPageView;

/**
 * The seek bar by the share of the book read, estimated by chapters until the pages are counted.
 */
class PercentSeekDelegate extends PageSeekContainerDelegate {

    PercentSeekDelegate(PageSeekContainerView container) {
        super(container);
    }

    @Override
    protected int compute(ReaderPageView page) {
        float percent = page.getShownPercent();
        // A negative percent means no page has been reported and becomes -1; otherwise the value
        // is rounded, so 42.6 gives 43.
        return percent < 0 ? -1 : Math.round(percent);
    }
}
