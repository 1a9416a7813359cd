/*
 * Turns scroll callbacks into paging requests. onScroll tracks how many items have been loaded.
 * When the last visible item reaches the end, it calls onPageScrolled once, then waits until the
 * item count grows before asking again.
 */
package com.beldaza.reader.components;

import android.widget.AbsListView;

/**
 * Asks for the next page of a list when it is scrolled to its end: onPageScrolled(page, offset)
 * once per page, with the number of the page and the offset of its first item (the items loaded
 * so far). It asks again only once that page has added items; a list emptied starts over.
 */
public abstract class PagedScrollListener implements AbsListView.OnScrollListener {
    private int page;
    private int loadedCount;
    /**
     * Starts true, so the first scroll that sees items records them before any page is asked for.
     */
    private boolean waiting = true;

    public abstract void onPageScrolled(int page, int nextOffset);

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // A shrunk or empty list means the data was replaced: the counters reset, so the next page
        // asked for is 1 again.
        if (totalItemCount < loadedCount || totalItemCount == 0) {
            page = 0;
            loadedCount = 0;
            waiting = true;
        }
        // New items have arrived, e.g. the count went from 20 to 40. The count is stored and
        // asking is allowed again.
        if (waiting && totalItemCount > loadedCount) {
            waiting = false;
            loadedCount = totalItemCount;
        }
        // At the end, e.g. items 35 to 39 of 40 visible after the second load, page becomes 2 and
        // the offset passed is 40, the number of items already loaded.
        if (!waiting && firstVisibleItem + visibleItemCount >= totalItemCount) {
            waiting = true;
            page++;
            onPageScrolled(page, totalItemCount);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }
}
