package com.beldaza.reader.fragments;

import android.widget.AbsListView;

import com.beldaza.reader.components.PagedScrollListener;

/**
 * Each page step reported by PagedScrollListener requests the next page and shows the loading bar.
 * Every scroll updates the adapter's visible range.
 */
class BookScrollListener extends PagedScrollListener {
    final StoreSearchResultsFragment owner;

    BookScrollListener(StoreSearchResultsFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onPageScrolled(int paramInt1, int paramInt2) {
        owner.onScrollChanged(paramInt1, paramInt2);
        owner.showLoadingBar();
    }

    @Override
    public void onScroll(AbsListView paramAbsListView, int paramInt1, int paramInt2, int paramInt3) {
        // The base handler runs before the visible range is updated.
        super.onScroll(paramAbsListView, paramInt1, paramInt2, paramInt3);
        owner.adapter.setVisibleRange(paramInt1, paramInt2);
    }
}
