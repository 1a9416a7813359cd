/*
 * Receives a SearchTask's outcome on the UI thread. A result passed here always holds at least one
 * hit.
 */
package com.beldaza.reader.core.tasks.search;

/**
 * Hears the end of a search in the open book: its result, or that nothing was found.
 */
public interface SearchListener {
    void onSearchResult(SearchResult result);

    void onEmptyResults();
}
