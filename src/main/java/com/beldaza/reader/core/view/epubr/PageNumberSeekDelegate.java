/*
 * Maps the shown page's number onto the 0 to 100 seek range, using the counted pages.
 */
package com.beldaza.reader.core.view.epubr;

import com.beldaza.reader.core.view.epubr.read.ReaderPageView;

/**
 * The seek bar by page numbers: no position until the book's pages are counted.
 */
class PageNumberSeekDelegate extends PageSeekContainerDelegate {

    PageNumberSeekDelegate(PageSeekContainerView container) {
        super(container);
    }

    @Override
    protected int compute(ReaderPageView page) {
        if (!page.hasPageNumber()) {
            return -1;
        }
        int total = container.getEpubReaderActivity().getPageCounter().getTotalPages();
        // The first page maps to 0 and the last to 100: with 201 pages, page 101 gives round(100 *
        // 100 / 200) = 50, and a one-page book always gives 100.
        return total > 1 ? Math.round(100f * (page.getPageNumber() - 1) / (total - 1)) : 100;
    }
}
