/*
 * Hosts a paged set of data tabs for the open book, with a tab strip and analytics for each page.
 * The pager adapter gets the book and the scroll position from the arguments. When the table of
 * contents has no entries, the pager is held on page 1 with swiping turned off. onResume applies
 * that lock again and onPause turns swiping back on. activity is package-private because
 * DataPageChangeListener reads it.
 */
package com.beldaza.reader.viewers.baseviewer.fragment;

import android.app.ActionBar;
import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.beldaza.reader.core.AppConfig;
import com.beldaza.reader.core.components.BQPagerTabStrip;
import com.beldaza.reader.core.components.DisabledViewPager;
import com.beldaza.reader.core.model.Book;
import com.beldaza.reader.core.model.LibraryManager;
import com.beldaza.reader.core.util.AnalyticsTracker;
import com.beldaza.reader.viewers.baseviewer.LayoutIds;
import com.beldaza.reader.viewers.baseviewer.StringResourceIds;
import com.beldaza.reader.viewers.baseviewer.ViewIds;
import com.beldaza.reader.viewers.baseviewer.tabs.ViewerPagerAdapter;

public class ViewerDataFragment extends Fragment {
	View rootView;
	private DisabledViewPager viewPager;
	private FragmentPagerAdapter pagerAdapter;
	FragmentActivity activity;
	/**
	 * Passed unchanged from the arguments to the pager adapter.
	 */
	private int firstVisiblePosition;
	  
	  public static ViewerDataFragment newInstance(int firstVisibleItem) {
	    ViewerDataFragment fragment = new ViewerDataFragment();
	    Bundle arguments = new Bundle();
	    arguments.putInt("first_visible_position", firstVisibleItem);
	    fragment.setArguments(arguments);
	    return fragment;
	  }
	  
	  public void onAttach(Activity activity) {
	    super.onAttach(activity);
	    // The cast requires the host to be a FragmentActivity.
	    this.activity = ((FragmentActivity)activity);
	    setHasOptionsMenu(true);
	  }

	  public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);

	    if (getArguments() != null)
	      firstVisiblePosition = getArguments().getInt("first_visible_position");
	    setHasOptionsMenu(true);
	  }

	  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	  {
	    rootView = inflater.inflate(LayoutIds.fragment_viewer_data, container, false);

	    Book book = null;
	    // If reaching the book throws NullPointerException, the bare layout is returned with no
	    // pager, adapter or tab strip set up.
	    try {
	      LibraryManager manager = LibraryManager.getInstance();
	      book = manager.getCurrentSession().getBook();
	    } catch (NullPointerException e) {
	    	return rootView;
	    }

	    this.viewPager = ((DisabledViewPager)rootView.findViewById(ViewIds.fragment_viewer_data_view_pager));
	    // Uses the child fragment manager because the pages are fragments nested inside this one.
	    this.pagerAdapter = new ViewerPagerAdapter(getActivity(), getChildFragmentManager(), book, firstVisiblePosition);
	    this.viewPager.setAdapter(this.pagerAdapter);
	    
		if(!hasChapters()){
			viewPager.setCurrentItem(1);
			viewPager.setPagingEnabled(false);
		}
	    
	    BQPagerTabStrip pagerTabStrip = (BQPagerTabStrip)rootView.findViewById(ViewIds.fragment_viewer_data_bq_reader_tab_strip);
	    pagerTabStrip.setViewPager(viewPager);
	    pagerTabStrip.setOnPageChangeListener(new DataPageChangeListener(this));

	    // View.post queues this on the UI thread, so it runs after this method returns and the
	    // view is in the hierarchy.
	    rootView.post(new PageTabSetupRunnable(this));
	    return rootView;
	  }

	private boolean hasChapters() {
		Book openBook= LibraryManager.getInstance().getCurrentSession().getBook();
		// Counts every entry, hidden ones included, and reads the session's book rather than the
		// one captured in onCreateView. Example: a contents list made only of hidden entries
		// counts as having chapters.
		return openBook.getContent().getTableOfContents().getEntries().size()>0;
	}

	public void onResume() {
		super.onResume();
		setStandardNavigationMode();
		// Repeated on every resume because onPause turns paging back on. Without a book there is
		// no pager.
		if(viewPager != null && !hasChapters()){
			viewPager.setCurrentItem(1);
			viewPager.setPagingEnabled(false);
		}
	    // Sent on every resume, so coming back to this screen counts as another visit.
	    AnalyticsTracker.trackScreen(this.activity, 
	    		AppConfig.getInstance(this.activity),
	    		StringResourceIds.analytics_screen_reader_epub_toc);
	  }

	  public void onPause() {
	    super.onPause();
	    // When onCreateView returned early there is no pager to unlock, and the analytics report
	    // is skipped as well.
	    if (viewPager == null) return;
	    // Swiping is turned back on while paused; onResume locks it again when there are no
	    // chapters.
	    this.viewPager.setPagingEnabled(true);
	    Book openBook= LibraryManager.getInstance().getCurrentSession().getBook();
		boolean fixedLayout = openBook.isFixedLayout();
		int analyticsId = (fixedLayout ? StringResourceIds.analytics_screen_reader_fixedlayout_main : StringResourceIds.analytics_screen_reader_epub_main);
	    AnalyticsTracker.trackScreen(this.activity, 
	    		AppConfig.getInstance(this.activity),
	    		analyticsId);
	  }
	  
	  public void onPrepareOptionsMenu(Menu menu) {
		    // The metadata, settings and search entries are hidden while this screen is showing.
		    MenuItem bookmarkMenuItem = menu.findItem(ViewIds.activity_baseviewer_menu_book_metadata);
		    if (bookmarkMenuItem != null) {
		      bookmarkMenuItem.setEnabled(false);
		      bookmarkMenuItem.setVisible(false);
		    }
		    
		    MenuItem baseViewerSettingsMenuItem = menu.findItem(ViewIds.activity_baseviewer_menu_book_settings);
		    if (baseViewerSettingsMenuItem != null) {
		    	baseViewerSettingsMenuItem.setEnabled(false);
		    	baseViewerSettingsMenuItem.setVisible(false);
		    }
		    MenuItem searchMenuItem = menu.findItem(ViewIds.activity_baseviewer_menu_book_search);
		    if (searchMenuItem != null) {
		    	searchMenuItem.setEnabled(false);
		    	searchMenuItem.setVisible(false);
		    }
		    
		    super.onPrepareOptionsMenu(menu);
	}
	  
	private void setStandardNavigationMode() {
		activity.getActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
	}
}
