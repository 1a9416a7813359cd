/*
 * On a click of the explore button, sends the fragment's current search query to the host. The
 * button only gets this listener on the premium empty-results view.
 */
package com.beldaza.reader.fragments;

import android.view.View;

class ExploreClickListener implements View.OnClickListener {
    final StoreSearchResultsFragment owner;

    ExploreClickListener(StoreSearchResultsFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(View view) {
        owner.listener.onExploreRequested(owner.searchQuery);
    }
}
