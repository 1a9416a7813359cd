/*
 * A single callback that hands the host the SearchHit object the user tapped.
 */
package com.beldaza.reader.viewers.baseviewer.fragment;

import com.beldaza.reader.core.tasks.search.SearchHit;

/**
 * The host of the search results: hears which hit was tapped.
 */
public interface SearchInteractionListener {
    void onSearchHitSelected(SearchHit hit);
}
