/*
 * Looks up a row's views once, when the row is inflated, so BookAdapter can rebind recycled rows
 * without searching the hierarchy again. The same holder serves grid and list rows. Some fields
 * are found by a grid id only, some by a list id only, and some try the grid id and then the list
 * id. Whatever a layout lacks stays null, and show and BookAdapter's text helper skip nulls.
 */
package com.beldaza.reader.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.beldaza.reader.ViewIds;

/**
 * The views of one row of the library's grid or list, kept as the row's tag. A view the row's
 * layout lacks is null.
 */
public class BookViewHolder {
    /**
     * Kept as a plain View with no cast, so the layout may use any view type for it.
     */
    final View placeholderCover;
    final ImageView cover;
    final TextView placeholderTitle;
    final TextView placeholderAuthor;
    final TextView title;
    final TextView author;
    final ImageView plusIcon;
    final TextView hint;
    final ImageView sample;
    final ImageView premium;
    final ImageView statusIcon;
    final TextView statusText;
    final ProgressBar progress;
    final TextView percentage;
    final ImageView daysLeftIcon;
    final TextView daysLeft;
    final ProgressBar loanProgress;
    final TextView loanPercentage;

    BookViewHolder(View row) {
        placeholderCover = row.findViewById(ViewIds.fragment_library_gridview_item_placeholder_cover_layout);
        // A view with the grid id wins; the list id is tried only when that lookup gives null, as
        // in a list row.
        cover = (ImageView) find(row, ViewIds.fragment_library_gridview_item_cover_imageview, ViewIds.fragment_library_listview_item_cover_imageview);
        placeholderTitle = (TextView) row.findViewById(ViewIds.fragment_library_gridview_item_placeholder_title);
        placeholderAuthor = (TextView) row.findViewById(ViewIds.fragment_library_gridview_item_placeholder_author);
        // Title and author are found by list ids only, so in a grid row they are null and only the
        // placeholder text can show.
        title = (TextView) row.findViewById(ViewIds.fragment_library_listview_item_title_textview);
        author = (TextView) row.findViewById(ViewIds.fragment_library_listview_item_author_textview);
        plusIcon = (ImageView) find(row, ViewIds.fragment_library_gridview_item_plusicon_imageview, ViewIds.fragment_library_listview_item_plusicon_imageview);
        hint = (TextView) find(row, ViewIds.fragment_library_gridview_item_hint_textview, ViewIds.fragment_library_listview_item_hint_textview);
        // Sample and premium badges are found by grid ids only, so they appear only in layouts
        // that carry those ids.
        sample = (ImageView) row.findViewById(ViewIds.fragment_library_gridview_item_sample_imageview);
        premium = (ImageView) row.findViewById(ViewIds.fragment_library_gridview_item_premium_imageview);
        statusIcon = (ImageView) find(row, ViewIds.fragment_library_gridview_item_bookstatusicon_imageview, ViewIds.fragment_library_listview_item_bookstatus_imageview);
        // Status text, the percentage, and the loan views come from list ids only.
        statusText = (TextView) row.findViewById(ViewIds.fragment_library_listview_item_bookstatus_textview);
        progress = (ProgressBar) find(row, ViewIds.fragment_library_gridview_item_progressbar, ViewIds.fragment_library_listview_item_progressbar);
        percentage = (TextView) row.findViewById(ViewIds.fragment_library_listview_item_percentage_textview);
        // BookAdapter shows the days left and their icon only when loanProgress is found, so a
        // layout without that bar never shows them.
        daysLeftIcon = (ImageView) row.findViewById(ViewIds.fragment_library_listview_item_ebiblio_daysleft_imageview);
        daysLeft = (TextView) row.findViewById(ViewIds.fragment_library_listview_item_daysleft_ebiblio_textview);
        loanProgress = (ProgressBar) row.findViewById(ViewIds.fragment_library_listview_item_ebiblio_progressbar);
        loanPercentage = (TextView) row.findViewById(ViewIds.fragment_library_listview_item_percentage_ebiblio_textview);
    }

    /**
     * Looks up two ids that fill the same role in the two layouts, and returns null when the row
     * has neither.
     */
    private static View find(View row, int gridId, int listId) {
        View view = row.findViewById(gridId);
        return view != null ? view : row.findViewById(listId);
    }

    /**
     * Shows the view, if the row has it, when shown is true, and hides it otherwise.
     */
    static void show(View view, boolean shown) {
        // Uses GONE rather than INVISIBLE, so a hidden view takes no space in the row's layout.
        if (view != null) {
            view.setVisibility(shown ? View.VISIBLE : View.GONE);
        }
    }
}
