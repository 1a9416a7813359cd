/*
 * Takes the search results for its task's fragment and adds them to that fragment's list adapter,
 * or switches the list to the no-results view.
 */
package com.beldaza.reader.viewers.baseviewer.fragment;

import android.view.View;

import java.util.Iterator;
import java.util.LinkedList;

import com.beldaza.reader.core.tasks.search.SearchHit;
import com.beldaza.reader.core.tasks.search.SearchListener;
import com.beldaza.reader.core.tasks.search.SearchResult;
import com.beldaza.reader.viewers.baseviewer.StringResourceIds;

class SearchCallback implements SearchListener
{
  final SearchRunnable task;
  
  SearchCallback(SearchRunnable task)
  {
    this.task = task;
  }
  
  public void onSearchResult(SearchResult result)
  {
    // A book with no hits adds nothing, not even a header.
    if (result.getHits().size() <= 0) {
      return;
    }
    String title = result.getBook().getMetadata().getTitle();
    if (title == null) {
      title = this.task.fragment.getResources().getString(StringResourceIds.untitled);
    }
    // Each book with hits adds one header row and then one row per hit, in the order the result
    // holds them.
    this.task.fragment.adapter.addHeader(title);
    LinkedList hits = result.getHits();
    for (Iterator i = hits.iterator(); i.hasNext();) {
      SearchHit hit = (SearchHit)i.next();
      this.task.fragment.adapter.addItem(hit);
    }
  }
  
  public void onEmptyResults()
  {
    // Acts only when no rows have been added yet; rows from earlier results are left as they are.
    if (this.task.fragment.adapter.getCount() == 0) {
      this.task.fragment.loadingView.setVisibility(View.GONE);
      this.task.fragment.emptyView.setVisibility(View.VISIBLE);
      this.task.fragment.listView.setEmptyView(this.task.fragment.emptyView);
      this.task.fragment.adapter.notifyDataSetChanged();
    }
  }
}
