/*
 * Forwards a tapped book in a store row to the StoreLayoutListener, together with the row's full
 * book list and the tapped position.
 */
package com.beldaza.reader.fragments;

import android.view.View;
import android.widget.AdapterView;

import com.beldaza.reader.core.model.Book;

import java.util.ArrayList;
import java.util.List;

class LayoutItemClickListener implements AdapterView.OnItemClickListener {
    final List layoutList;
    final StoreLayoutDisplayFragment fragment;

    LayoutItemClickListener(StoreLayoutDisplayFragment storeLayoutDisplayFragment, List layoutList) {
        this.fragment = storeLayoutDisplayFragment;
        this.layoutList = layoutList;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int index, long l) {
        // The listener is null when onAttach found no host implementing StoreLayoutListener, and
        // then taps are ignored.
        if (fragment.listener != null) {
            // The index is valid in the full list because the grid shows its leading subList, and
            // the listener gets a fresh ArrayList copy rather than the row's own list.
            fragment.listener.onItemSelected((Book) adapterView.getAdapter().getItem(index),
                    new ArrayList(this.layoutList), index
            );
        }
    }
}
