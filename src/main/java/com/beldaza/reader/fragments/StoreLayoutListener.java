/*
 * Callbacks from store rows: a tapped book with its row's book list and position, or a tapped row
 * title with its Category.
 */
package com.beldaza.reader.fragments;

import com.beldaza.reader.core.model.Book;
import com.beldaza.reader.core.model.Category;

import java.util.ArrayList;

public interface StoreLayoutListener {

    public void onItemSelected(Book book, ArrayList books, int index);

    public void onTitleClicked(Category section);
}
