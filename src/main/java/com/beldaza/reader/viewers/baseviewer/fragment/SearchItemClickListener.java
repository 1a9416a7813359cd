/*
 * Looks up the tapped row in the fragment's adapter and forwards it to the fragment's listener
 * when the row is a hit.
 */
package com.beldaza.reader.viewers.baseviewer.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.beldaza.reader.core.tasks.search.SearchHit;

/**
 * A tap on a search result: a hit goes to the fragment's host; a header does nothing.
 */
class SearchItemClickListener implements AdapterView.OnItemClickListener {
    final SearchFragment fragment;

    SearchItemClickListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = fragment.adapter.getItem(position);
        // Headers are strings in the adapter, so the instanceof test filters them out. A fragment
        // with no listener yet drops the tap instead of throwing.
        if (item instanceof SearchHit && fragment.listener != null) {
            fragment.listener.onSearchHitSelected((SearchHit) item);
        }
    }
}
