/*
 * Fits one store row's book grid to the row's width once the row has a width. It measures a single
 * grid item with the owning StoreLayoutDisplayFragment's measureView and works out how many
 * columns fit. It caps the books shown at two rows, then reveals the row that populateLayouts left
 * invisible.
 */
package com.beldaza.reader.fragments;

import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;

import com.beldaza.reader.adapters.StoreBookGridAdapter;
import com.beldaza.reader.components.ExpandedHeightGridView;

import java.util.List;

class LayoutColumnsRunnable implements Runnable {
    final StoreLayoutDisplayFragment fragment;
    final StoreBookGridAdapter adapter;
    final RelativeLayout view;
    final List layoutList;
    final ExpandedHeightGridView grid;

    LayoutColumnsRunnable(StoreLayoutDisplayFragment storeLayoutDisplayFragment, StoreBookGridAdapter bookGridAdapter, RelativeLayout relativeLayout, List layoutList, ExpandedHeightGridView expandedHeightGridView) {
        this.fragment = storeLayoutDisplayFragment;
        this.adapter = bookGridAdapter;
        this.view = relativeLayout;
        this.layoutList = layoutList;
        this.grid = expandedHeightGridView;
    }

    @Override
    public void run() {
        // Does nothing if the activity is gone or isAdded() is false when the post runs.
        if (fragment.activity != null && fragment.isAdded()) {
            int[] dimen = fragment.measureView(fragment.activity.getLayoutInflater(), adapter.getItemLayoutId());
            int width = dimen[0];
            // Integer division drops partial columns: a 1080-pixel row with 300-pixel items gives
            // 3 columns.
            final int columns = view.getWidth() / width;

            if (layoutList != null && layoutList.size() > 0) {
                // Show at most two rows of books
                int items = 2 * columns;
                // With 3 columns the cap is 6 books, and a category holding only 4 books shows all
                // 4.
                if (items > layoutList.size()) {
                    items = layoutList.size();
                }

                grid.setNumColumns(columns);
                // The adapter receives the leading subList of layoutList, so a grid position is
                // also the book's position in the full list.
                adapter.setBooks(columns != GridView.AUTO_FIT ? this.layoutList.subList(0, items) : null);
                adapter.notifyDataSetChanged();
                // populateLayouts inflates rows as INVISIBLE, so a row only appears after its
                // column count and books are set.
                if (view.getVisibility() != View.VISIBLE) {
                    view.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
