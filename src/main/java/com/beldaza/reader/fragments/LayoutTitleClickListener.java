/*
 * Reports a tap on a store row's header button to the StoreLayoutListener as the row's Category,
 * and does nothing if onAttach found no such host.
 */
package com.beldaza.reader.fragments;

import android.view.View;

import com.beldaza.reader.core.model.Category;

class LayoutTitleClickListener implements View.OnClickListener {
    final Category section;
    final StoreLayoutDisplayFragment fragment;

    LayoutTitleClickListener(StoreLayoutDisplayFragment storeLayoutDisplayFragment, Category section) {
        this.fragment = storeLayoutDisplayFragment;
        this.section = section;
    }

    @Override
    public void onClick(View view) {
        if (fragment.listener != null) {
            fragment.listener.onTitleClicked(section);
        }
    }
}
