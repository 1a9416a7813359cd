package com.beldaza.reader.fragments;

import android.view.View;
import android.widget.GridView;

class RecommendationsLayoutRunnable implements Runnable {
    private final HomeStoreRecommendationsFragment _this;

    RecommendationsLayoutRunnable (HomeStoreRecommendationsFragment _this) {
        this._this = _this;
    }

    @Override
    public void run() {
        // The fragment may be detached, or its view gone, by the time this posted task runs.
        if (_this.activity != null && _this.isAdded() && _this.rootView != null) {
            int itemWidth = _this.measureItemSize(_this.activity.getLayoutInflater())[0];
            int itemHeight = _this.measureItemSize(_this.activity.getLayoutInflater())[1];
            int gridWidth = _this.rootView.getWidth();
            int gridHeight = _this.rootView.getHeight();

            // Item width must be nonzero. For example, 1080 / 300 gives 3 columns.
            int columns = gridWidth / itemWidth;

            // At most two rows: 700 / 300 = 2 gives 2 rows, and 500 / 300 = 1 gives 1 row.
            int rows = gridHeight / itemHeight < 2 ? 1 : 2;

            if (_this.recommendedBooks != null && _this.recommendedBooks.size() > 0) {

                int welcomeScreenBooks = columns*rows;
                // For example, 3 columns × 2 rows = 6 slots, capped to 4 when only 4 books exist.
                if (welcomeScreenBooks > _this.recommendedBooks.size()) welcomeScreenBooks = _this.recommendedBooks.size();

                _this.gridView.setNumColumns(columns);

                _this.adapter.setBooks(columns != GridView.AUTO_FIT ? _this.recommendedBooks.subList(0, welcomeScreenBooks) : null);

                _this.adapter.notifyDataSetChanged();

                // Shown only now, after the adapter holds its items.
                if (_this.gridView.getVisibility() != View.VISIBLE)
                    _this.gridView.setVisibility(View.VISIBLE);
            }
        }
    }
}
