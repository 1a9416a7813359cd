/*
 * Passes a tap on a book row or cell to the owning fragment's listener. It takes the book from the
 * adapter of the view the fragment currently shows, and does nothing when no listener is attached.
 */
package com.beldaza.reader.fragments;

import android.view.View;
import android.widget.AdapterView;

import com.beldaza.reader.core.model.Book;

class BookClickListener implements AdapterView.OnItemClickListener {
    final LibraryBooksFragment owner;

    BookClickListener(LibraryBooksFragment f) {
        owner = f;
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int position, long id) {
        if (owner.listener != null) {
            Book b = (Book) owner.currentView.getAdapter().getItem(position);
            owner.listener.onBookSelected(b);
        }
    }
}
