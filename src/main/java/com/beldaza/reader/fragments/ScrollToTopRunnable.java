/*
 * Smoothly scrolls the results grid back to its first item; pull-to-refresh posts it with a
 * one-second delay.
 */
package com.beldaza.reader.fragments;

class ScrollToTopRunnable implements Runnable {
    final StoreSearchResultsFragment owner;

    ScrollToTopRunnable(StoreSearchResultsFragment fragment) {
        owner = fragment;
    }

    @Override
    public void run() {
        owner.gridView.smoothScrollToPosition(0);
    }
}
