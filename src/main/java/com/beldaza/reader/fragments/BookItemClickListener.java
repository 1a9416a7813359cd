/*
 * Forwards a tap on the results grid to the fragment's host listener, passing the book at that
 * adapter position, the fragment's whole book list and the position itself.
 */
package com.beldaza.reader.fragments;

import android.view.View;
import android.widget.AdapterView;

import com.beldaza.reader.core.model.Book;

class BookItemClickListener implements AdapterView.OnItemClickListener {
    final StoreSearchResultsFragment owner;

    BookItemClickListener(StoreSearchResultsFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        owner.listener.onItemSelected(
                (Book) owner.gridView.getAdapter().getItem(position),
                owner.bookList,
                position);
    }
}
