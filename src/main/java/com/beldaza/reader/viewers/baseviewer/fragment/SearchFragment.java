/*
 * Runs a text search over the open book and shows the hits in a list. The list switches between a
 * loading view, the results and a no-results view. The terms come from the arguments, each resume
 * starts a new search, and an empty term searches everything. performSearch cancels any running
 * task, resets the title and views, and clears the adapter. runSearch then hands off to
 * SearchRunnable, which starts the task with SearchCallback filling the adapter. The fields are
 * package-private because those two classes read and write them directly.
 */
package com.beldaza.reader.viewers.baseviewer.fragment;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.beldaza.reader.core.AppConfig;
import com.beldaza.reader.core.model.Book;
import com.beldaza.reader.core.model.LibraryManager;
import com.beldaza.reader.core.tasks.search.SearchTask;
import com.beldaza.reader.core.util.AnalyticsTracker;
import com.beldaza.reader.core.util.FragmentUtils;
import com.beldaza.reader.core.util.QueryUtils;
import com.beldaza.reader.viewers.baseviewer.LayoutIds;
import com.beldaza.reader.viewers.baseviewer.StringResourceIds;
import com.beldaza.reader.viewers.baseviewer.ViewIds;
import com.beldaza.reader.viewers.baseviewer.tabs.SearchResultsAdapter;

public class SearchFragment extends Fragment
{
  ListView listView;
  View loadingView;
  View emptyView;
  SearchResultsAdapter adapter;
  Activity activity;
  /**
   * The task currently running. It is replaced on each search and cancelled before a new one
   * starts and on pause.
   */
  SearchTask searchTask;
  SearchInteractionListener listener;
  private String searchTerms;

  public static SearchFragment newInstance(String searchTerms)
  {
    SearchFragment fragment = new SearchFragment();
    Bundle arguments = new Bundle();
    arguments.putString("search_terms", searchTerms);
    fragment.setArguments(arguments);
    return fragment;
  }

  public void onAttach(Activity activity)
  {
    super.onAttach(activity);
    this.activity = activity;
    this.listener = 
      FragmentUtils.getHostOfType(this, 
      SearchInteractionListener.class);
    if (this.listener == null)
      Log.w("ViewerSearchFragment:onAttach", "Activity or fragment should implement ViewerSearchInteractionListener.");
    if (Build.VERSION.SDK_INT >= 19)
      activity.getWindow().getDecorView().setSystemUiVisibility(0);
  }

  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    
    if (getArguments() != null) {
      this.searchTerms = getArguments().getString("search_terms");
    }
    setHasOptionsMenu(true);
  }

  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    View view = inflater.inflate(LayoutIds.fragment_viewer_search, container, false);
    this.listView = 
      ((ListView)view.findViewById(ViewIds.fragment_viewer_search_results_list));
    this.loadingView = 
      view.findViewById(ViewIds.fragment_viewer_search_results_list_loading);
    this.emptyView = 
      view.findViewById(ViewIds.fragment_viewer_search_results_no_results);
    
    this.adapter = new SearchResultsAdapter(this.activity.getApplicationContext());
    this.listView.setAdapter(this.adapter);
    this.listView.setOnItemClickListener(new SearchItemClickListener(this));
    
    return view;
  }

  public void onResume()
  {
    super.onResume();
    // An empty term means search everything. Example: "" sets searchingAll to true, which leads to
    // a SearchAllTask.
    boolean searchingAll = this.searchTerms.isEmpty();
    performSearch(this.searchTerms, searchingAll);
    AnalyticsTracker.trackScreen(this.activity,AppConfig.getInstance(this.activity),StringResourceIds.analytics_screen_reader_epub_search);
  }
  
   private void updateTitle(String terms) {
	 // The title shows the terms as typed, not the normalized query.
	 String title=String.format(this.getResources().getString(StringResourceIds.fragment_search_results_results_for), terms);
	activity.getActionBar().setTitle(title);
  }

public void onPrepareOptionsMenu(Menu menu) {
    MenuItem metadataMenuItem = 
      menu.findItem(ViewIds.activity_baseviewer_menu_book_metadata);
    if (metadataMenuItem != null) {
      metadataMenuItem.setEnabled(false);
      metadataMenuItem.setVisible(false);
    }

    MenuItem baseViewerSettingsMenuItem = 
      menu.findItem(ViewIds.activity_baseviewer_menu_book_settings);
    if (baseViewerSettingsMenuItem != null) {
      baseViewerSettingsMenuItem.setEnabled(false);
      baseViewerSettingsMenuItem.setVisible(false);
    }

    super.onPrepareOptionsMenu(menu);
  }

  public void performSearch(String query, boolean searchAll)
  {
    if (this.searchTask != null) {
      this.searchTask.cancel();
    }
    this.searchTask = null;

    this.searchTerms = query;
    
    if (this.activity != null) {
      // Only when attached; invalidateOptionsMenu makes onPrepareOptionsMenu run again.
      this.activity.invalidateOptionsMenu();
      updateTitle(query);
    }
    
    this.loadingView.setVisibility(View.VISIBLE);
    this.emptyView.setVisibility(View.GONE);
    // The loading view stands in as the list's empty view until rows arrive or SearchCallback
    // swaps in the no-results view.
    this.listView.setEmptyView(this.loadingView);
    
    this.adapter.clear();
    
    runSearch(this.searchTerms, searchAll);
  }

  public void onPause()
  {
    super.onPause();
    
    if (this.searchTask != null) {
      this.searchTask.cancel();
    }
    // Leaving search is reported as the main reader screen, picked by whether the open book is
    // fixed-layout.
    Book openBook= LibraryManager.getInstance().getCurrentSession().getBook();
	boolean fixedLayout = openBook.isFixedLayout();
	int analyticsId = (fixedLayout ? StringResourceIds.analytics_screen_reader_fixedlayout_main : StringResourceIds.analytics_screen_reader_epub_main);
    AnalyticsTracker.trackScreen(this.activity, 
    		AppConfig.getInstance(this.activity),
    		analyticsId);
  }

  public void onDetach()
  {
    super.onDetach();
    
    this.listener = null;
  }

  private void runSearch(String query, boolean searchAll)
  {
    if (this.searchTask != null) {
      this.searchTask.cancel();
    }
    this.searchTask = null;

    final String normalizedQuery = QueryUtils.normalize(query);
    
	// If the query normalizes to nothing and everything is not being searched, no task starts and
	// the views stay as performSearch set them.
	if (normalizedQuery.isEmpty() && !searchAll) return;
      
	  // runOnUiThread runs the runnable at once when called on the UI thread, as from onResume,
	  // and posts it otherwise.
	  this.activity.runOnUiThread(
			    new SearchRunnable(this, searchAll, normalizedQuery));
  }
}
