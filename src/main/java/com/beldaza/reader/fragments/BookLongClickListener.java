/*
 * Passes a long press on a book to the owning fragment's listener, but only when a listener exists
 * and the fragment is not showing search results (queryFilter is null). It returns true in every
 * case, so the press always counts as consumed.
 */
package com.beldaza.reader.fragments;

import android.view.View;
import android.widget.AdapterView;

import com.beldaza.reader.core.model.Book;

class BookLongClickListener implements AdapterView.OnItemLongClickListener {
    final LibraryBooksFragment owner;

    BookLongClickListener(LibraryBooksFragment f) {
        owner = f;
    }

    @Override
    public boolean onItemLongClick(AdapterView adapterView, View view, int position, long id) {
        if (owner.listener != null && owner.queryFilter == null) { // don't show if in search
            Book b = (Book) owner.currentView.getAdapter().getItem(position);
            owner.listener.onBookLongPressed(b);
        }
        return true;
    }
}
