/*
 * Abstract base for library fragments that share one view style, sort option and first-time flag
 * through static fields. The style and flag are read from default shared preferences when the
 * first instance is created, and subclasses override the change hooks.
 */
package com.beldaza.reader.fragments;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;

import com.beldaza.reader.DimenIds;

public abstract class BookViewStyleFragment extends Fragment {

    protected static int sortOption = 0;
    /**
     * Minus one means not yet read from preferences; after the first onCreate it holds the stored
     * style for every subclass instance in the process.
     */
    protected static int cachedViewStyle = -1;
    protected static boolean firstTimeStyle = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        if (cachedViewStyle == -1) {
            cachedViewStyle = prefs.getInt("library_book_view_style", 0);
            firstTimeStyle = prefs.getBoolean("library_book_view_style_first_time", true);
        }
    }

    protected boolean isFirstTimeGridStyle () {
        // True when two grid items fill the screen width; for example, a 360-pixel item on a
        // 720-pixel screen gives 720 >= 720.
        boolean onlyOnePageForGrid = getResources().getDimension(DimenIds.generic_books_grid_item_container_width) * 2 >= getResources().getDisplayMetrics().widthPixels;
        return firstTimeStyle && cachedViewStyle == 0 && onlyOnePageForGrid;
    }

    public void onSortOptionChanged(int sortOption) { }

    public void onViewStyleChanged(int viewStyle) { }

}
