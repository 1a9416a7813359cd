/*
 * Fills the recommendations grid once the root view has a size. It fits as many columns as the
 * item width allows and one or two rows by height, then hands the adapter that many leading books.
 */
package com.beldaza.reader.fragments;

import android.view.View;
import android.widget.GridView;

class RecommendationsLayoutRunnable implements Runnable {
    private final HomeStoreRecommendationsFragment fragment;

    RecommendationsLayoutRunnable (HomeStoreRecommendationsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Skips the work if the fragment was detached or its view destroyed before the posted run.
        if (fragment.activity != null && fragment.isAdded() && fragment.rootView != null) {
            int itemWidth = fragment.measureItemSize(fragment.activity.getLayoutInflater())[0];
            int itemHeight = fragment.measureItemSize(fragment.activity.getLayoutInflater())[1];
            int gridWidth = fragment.rootView.getWidth();
            int gridHeight = fragment.rootView.getHeight();

            // Integer division; for example, 1080 / 300 gives 3 columns, and a root narrower than
            // one item gives 0.
            int columns = gridWidth / itemWidth;

            // Rows are capped at two: a height of 900 with 400-pixel items gives 2, while 700
            // gives 1.
            int rows = gridHeight / itemHeight < 2 ? 1 : 2;

            if (fragment.recommendedBooks != null && fragment.recommendedBooks.size() > 0) {

                int welcomeScreenBooks = columns*rows;
                // The count never exceeds the list, so subList stays in range; for example, 3
                // columns by 2 rows with 4 books shows 4.
                if (welcomeScreenBooks > fragment.recommendedBooks.size()) welcomeScreenBooks = fragment.recommendedBooks.size();

                fragment.gridView.setNumColumns(columns);

                fragment.adapter.setBooks(columns != GridView.AUTO_FIT ? fragment.recommendedBooks.subList(0, welcomeScreenBooks) : null);

                fragment.adapter.notifyDataSetChanged();

                if (fragment.gridView.getVisibility() != View.VISIBLE)
                    fragment.gridView.setVisibility(View.VISIBLE);
            }
        }
    }
}
