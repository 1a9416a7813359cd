/*
 * Puts search hits under book headers and binds each hit to a one-line row.
 */
package com.beldaza.reader.viewers.baseviewer.tabs;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beldaza.reader.core.tasks.search.SearchHit;
import com.beldaza.reader.viewers.baseviewer.LayoutIds;
import com.beldaza.reader.viewers.baseviewer.ViewIds;

/**
 * The search results' list: under each book's header, its hits, each as the text around it,
 * after its page when the pages are counted.
 */
public class SearchResultsAdapter extends HeaderListAdapter {

    public SearchResultsAdapter(Context context) {
        super(context, LayoutIds.fragment_viewer_metadata_listview_item);
    }

    public void addItem(SearchHit hit) {
        add(hit);
    }

    @Override
    protected View getItemView(Object item, View convertView, ViewGroup parent) {
        View view = inflate(LayoutIds.fragment_viewer_search_metadata_row_item, convertView, parent);
        // A page of 0 or less means pages are not counted, and the row shows only the text. Page
        // 12 with the text "the sea" gives "12  the sea", with two spaces between them.
        SearchHit hit = (SearchHit) item;
        ((TextView) view.findViewById(ViewIds.fragment_viewer_search_metadata_row_item_data))
                .setText(hit.getPage() > 0 ? hit.getPage() + "  " + hit.getText() : hit.getText());
        return view;
    }
}
