/*
 * Connects scrolling of the results grid to paging. When the PagedScrollListener base reports a
 * page, the fragment searches from the given offset and slides its loading bar in.
 */
package com.beldaza.reader.fragments;

import android.widget.AbsListView;

import com.beldaza.reader.components.PagedScrollListener;

class BookScrollListener extends PagedScrollListener {
    final StoreSearchResultsFragment owner;

    BookScrollListener(StoreSearchResultsFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onPageScrolled(int page, int nextOffset) {
        owner.onScrollChanged(page, nextOffset);
        owner.showLoadingBar();
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        super.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        // On every scroll event, the adapter is also given the current visible window.
        owner.adapter.setVisibleRange(firstVisibleItem, visibleItemCount);
    }
}
