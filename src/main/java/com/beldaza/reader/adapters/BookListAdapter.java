/*
 * List form of BookAdapter. Its row layout carries the list-only views that refreshView fills when
 * they are present.
 */
package com.beldaza.reader.adapters;

import android.support.v4.app.FragmentActivity;

import com.beldaza.reader.LayoutIds;

/**
 * The library's books as a list: cover, title, author, progress and state, and a loan's days left.
 */
public class BookListAdapter extends BookAdapter {

    public BookListAdapter(FragmentActivity activity) {
        super(activity, LayoutIds.fragment_library_listview_item);
    }
}
