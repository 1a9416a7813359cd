package com.beldaza.reader.fragments;

import com.beldaza.reader.core.model.Book;

import java.util.ArrayList;

/**
 * Host callbacks for the store search results screen.
 */
public interface StoreResultsListener {
    /**
     * query is null when the screen shows a category.
     */
    void onExploreRequested(String query);

    /**
     * Receives the loaded list itself and the item's index in it.
     */
    void onItemSelected(Book book, ArrayList books, int index);
}
