/*
 * Callback of SearchBooksTask. firstPage is true exactly when the search started at index 0, and
 * the filters are the task's own constructor arguments.
 */
package com.beldaza.reader.core.task.remote.store;

import com.beldaza.reader.core.model.SearchResult;

/**
 * Told one page of a store search, with the language and price filters it was searched with
 * (null: none), or that the search failed.
 */
public interface SearchResultsListener {
    void onSearchResults(boolean firstPage, SearchResult result, String languageFilter, String priceFilter);

    void onSearchError();
}
