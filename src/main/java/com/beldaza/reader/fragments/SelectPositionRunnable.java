/*
 * Jumps the results grid to the saved first-visible position. It is posted so it runs after the
 * adapter has updated.
 */
package com.beldaza.reader.fragments;

class SelectPositionRunnable implements Runnable {
    final StoreSearchResultsFragment owner;

    SelectPositionRunnable(StoreSearchResultsFragment fragment) {
        owner = fragment;
    }

    @Override
    public void run() {
        owner.gridView.setSelection(owner.gridVisiblePosition);
    }
}
