/*
 * Restyles a SearchView from code. It finds the framework's internal search text, plate, submit
 * area, voice and close button views by resource name, then applies the app's color, hint icon and
 * drawables to them. Both styling methods depend on those framework ids existing in the
 * SearchView's layout, and they cast the views to the types used here. getPullToRefreshColors
 * simply returns four color resource ids in order.
 */
package com.beldaza.reader.core.util;

import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.SearchView;

import com.beldaza.reader.core.ColorResources;
import com.beldaza.reader.core.DrawableResIds;

/**
 * Helper to adapt properties of SearchView to the app's skin, without having
 * to use styles. It looks up the ids of the inner views by name, as they are
 * not accessible directly.
 */
public class SearchViewStyler {

    /**
     * Returns the array of color resource ids for the pull to refresh.
     */
    public static int[] getPullToRefreshColors() {
        return new int[] { ColorResources.pull_to_refresh_1,
                ColorResources.pull_to_refresh_2,
                ColorResources.pull_to_refresh_3,
                ColorResources.pull_to_refresh_4 };
    }

    /**
     * Adapts the search hint of the search view to include the search icon.
     */
    public static void styleSearchHint(SearchView searchView, int hintResource) {
        // Set new search hint "Search..." in style of apptheme
        AutoCompleteTextView searchText;
        // getIdentifier, given a fully qualified name with null type and package, resolves the
        // framework id at runtime. It returns 0 when no such name exists.
        int searchSrcText = searchView.getResources().getIdentifier("android:id/search_src_text", null, null);
        searchText = (AutoCompleteTextView) searchView.findViewById(searchSrcText);
        // align it with the regular hint colour
        searchText.setTextColor(searchView.getResources().getColor(ColorResources.action_bar_title));

        // prepend icon to hint string
        SpannableStringBuilder hintSpannable = new SpannableStringBuilder("   ");
        // The builder starts with three spaces and the hint text follows them. The span from index
        // 1 to 2 therefore replaces the middle space with the icon, leaving one space on either
        // side of it.
        hintSpannable.append(searchView.getResources().getString(hintResource));
        Drawable iconSearch = searchView.getResources().getDrawable(DrawableResIds.ic_buscador);
        // The icon is a square 1.25 times the text size in pixels; for example, 32 px text gives a
        // 40 px icon. ImageSpan sizes the drawable from these bounds.
        iconSearch.setBounds(0, 0, (int) (1.25 * searchText.getTextSize()), (int) (1.25 * searchText.getTextSize()));
        hintSpannable.setSpan(new ImageSpan(iconSearch), 1, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        searchText.setHint(hintSpannable);
       
        // Ensure we can press search key on keyboard
        searchText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
    }

    /**
     * Changes the search plate backgrounds and the voice and close buttons to
     * the ones in the app's skin.
     */
    public static void styleSearchButtons(SearchView searchView) {
        // Look up the search plate, the submit area and the voice button
        int searchPlateId = searchView.getResources().getIdentifier("android:id/search_plate", null, null);
        View searchBox = searchView.findViewById(searchPlateId);
        int submitAreaId = searchView.getResources().getIdentifier("android:id/submit_area", null, null);
        View searchButtonLeft = searchView.findViewById(submitAreaId);
        int searchButtonId = searchView.getResources().getIdentifier("android:id/search_voice_btn", null, null);
        ImageView searchButton = (ImageView) searchView.findViewById(searchButtonId);
       
        // Change close button on right to what we want
        int closeButtonId = searchView.getResources().getIdentifier("android:id/search_close_btn", null, null);
        ImageView closeButton = (ImageView) searchView.findViewById(closeButtonId);
       
        // The search plate and submit area get the two variants of the app's search textfield
        // background, the plain one and the right one.
        searchBox.setBackgroundResource(DrawableResIds.apptheme_textfield_searchview);
        searchButtonLeft.setBackgroundResource(DrawableResIds.apptheme_textfield_searchview_right);
        closeButton.setImageResource(DrawableResIds.ic_action_cancel);
        searchButton.setImageResource(DrawableResIds.ic_action_mic);
    }
}
