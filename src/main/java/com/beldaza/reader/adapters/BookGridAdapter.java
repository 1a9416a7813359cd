/*
 * Grid form of BookAdapter: only the row layout differs, and all binding comes from refreshView.
 */
package com.beldaza.reader.adapters;

import android.support.v4.app.FragmentActivity;

import com.beldaza.reader.LayoutIds;

/**
 * The library's books as a grid of covers.
 */
public class BookGridAdapter extends BookAdapter {

    public BookGridAdapter(FragmentActivity activity) {
        super(activity, LayoutIds.fragment_library_gridview_item);
    }
}
