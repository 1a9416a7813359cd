/*
 * Wraps ArrayAdapter's one-line rows and restyles each row as it is bound, marking the row whose
 * position equals the index passed in.
 */
package com.beldaza.reader.viewers.baseviewer.tabs;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.beldaza.reader.viewers.baseviewer.ColorIds;

import java.util.List;

/**
 * The chapter index's list of titles; the current chapter's row is bold, in the app's colour.
 */
public class ChapterIndexAdapter extends ArrayAdapter<String> {
    /**
     * The position of the row to emphasise. A value outside the list, such as -1, leaves every row
     * plain.
     */
    private final int currentIndex;

    public ChapterIndexAdapter(Activity activity, List<String> titles, int currentIndex) {
        super(activity, android.R.layout.simple_list_item_1, titles);
        this.currentIndex = currentIndex;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Both typeface and colour are set on every call, because a recycled row may still carry
        // the bold style and colour of the current chapter's row.
        TextView row = (TextView) super.getView(position, convertView, parent);
        boolean current = position == currentIndex;
        row.setTypeface(null, current ? Typeface.BOLD : Typeface.NORMAL);
        row.setTextColor(getContext().getResources().getColor(current ? ColorIds.main_color : android.R.color.black));
        return row;
    }
}
