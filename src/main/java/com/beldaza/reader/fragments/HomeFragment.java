package com.beldaza.reader.fragments;

import android.app.ActionBar;
import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beldaza.reader.ColorResources;
import com.beldaza.reader.LayoutIds;
import com.beldaza.reader.MenuIds;
import com.beldaza.reader.StringResources;
import com.beldaza.reader.ViewIds;
import com.beldaza.reader.adapters.KeepReadingPagerAdapter;
import com.beldaza.reader.components.ViewPagerAware;
import com.beldaza.reader.core.AppConfig;
import com.beldaza.reader.core.model.Book;
import com.beldaza.reader.core.model.BookActionListener;
import com.beldaza.reader.core.model.LibraryManager;
import com.beldaza.reader.core.model.UserSession;
import com.beldaza.reader.core.util.AnalyticsTracker;
import com.beldaza.reader.core.util.FragmentUtils;
import com.beldaza.reader.core.util.NetworkUtils;

import java.util.ArrayList;
import java.util.LinkedList;

/**
 * Home screen fragment with the keep reading section and the store recommendations.
 */
public class HomeFragment extends Fragment implements BookActionListener, DownloadStateListener, RecommendationSelectionListener {

	/**
	 * Hosting activity.
	 */
	FragmentActivity activity;

	/**
	 * Listener that will be subscribed to the events.
	 */
	BookSelectionListener listener;

	/**
	 * The layout containing this fragment's UI.
	 */
	private View rootView;

	/**
	 * The pager widget, which allows swiping horizontally through the keep reading books.
	 */
	private ViewPager viewPager;

	/**
	 * The adapter that will populate each keep reading page.
	 */
	private KeepReadingPagerAdapter pagerAdapter;

	/**
	 * The store recommendations fragment shown on the home page.
	 */
	private HomeStoreRecommendationsFragment recommendationsFragment;

	/**
	 * The view that contains keep reading section, which is invisible when the library is empty.
	 */
	private RelativeLayout keepReadingLayout;

	/**
	 * The view that contains the empty library layout.
	 */
	private RelativeLayout emptyLayout;

	/**
	 * The page position indicator of the keep reading pager.
	 */
	private ViewPagerAware pageIndicator = null;

	/**
	 * Factory method to create fragment with the received arguments.
	 *
	 * @return The new (uninitialized) instance.
	 */
	public static HomeFragment newInstance() {
		HomeFragment fragment = new HomeFragment();

		Bundle args = new Bundle();
		fragment.setArguments(args);

		return fragment;
	}

	/* (non-Javadoc)
	 * Cache the host activity and initialize listener.
	 * @see android.support.v4.app.Fragment#onAttach(android.app.Activity)
	 */
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The host must be a FragmentActivity, or this cast throws ClassCastException.
		this.activity = (FragmentActivity)activity;

		// Grab the activity as the callback, which we will use as a way to communicate with the host activity.
		this.listener = FragmentUtils.getHostOfType(this, BookSelectionListener.class);
		// A missing listener is only logged; recommendation clicks are then dropped.
		if (this.listener == null) {
			Log.w("HomeFragment:onAttach", "Activity should implement HomeFragmentInteractionListener.");
		}
	}

	/* (non-Javadoc)
	 * Initialize basic fragment objects.
	 * @see android.support.v4.app.Fragment#onCreate(android.os.Bundle)
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Instantiate the recommendations fragment and try to recover the saved instance, if there was one.
		this.recommendationsFragment = HomeStoreRecommendationsFragment.newInstance();
		// The key must match the one written in onSaveInstanceState. The restored state is applied
		// to the fresh instance before it is placed in its container.
		if (savedInstanceState != null) {
			SavedState savedState = savedInstanceState.getParcelable("store_recommendations_state");
			this.recommendationsFragment.setInitialSavedState(savedState);
		}

		// Declare that this fragment has unique menu items that want to be incorporated into the options menu.
		setHasOptionsMenu(true);
	}

	/* (non-Javadoc)
	 * Gather views from UI and initialize them.
	 * @see android.support.v4.app.Fragment#onCreateView(android.view.LayoutInflater, android.view.ViewGroup, android.os.Bundle)
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
		// Inflate the layout for this fragment.
		this.rootView = inflater.inflate(LayoutIds.fragment_home, container, false);

		// Set up the ViewPager and the page indicator.
		this.viewPager = (ViewPager) this.rootView.findViewById(ViewIds.fragment_home_viewpager);
		// The indicator is only bound to the pager when the library has books.
		this.pageIndicator = (ViewPagerAware) this.rootView.findViewById(ViewIds.fragment_home_circle_page_indicator);

		// Init all fragments to display their own views with the current data.
		updateViews();

		// updateViews above needs rootView and viewPager already set, so it must stay after them.
		Button exploreButton = (Button) this.rootView.findViewById(ViewIds.fragment_home_keepreading_empty_explore_button);
		exploreButton.setOnClickListener(new ButtonClickListener(this, exploreButton));
		// The button colour reflects connectivity only when the view is created and is not updated
		// later.
		if (!NetworkUtils.isNetworkConnected(this.activity)) {
			styleButtonMessage(exploreButton);
		} else {
			styleButtonMain(exploreButton);
		}

		return this.rootView;
	}

	/* (non-Javadoc)
	 * Adjust actionbar menu.
	 * @see android.support.v4.app.Fragment#onResume()
	 */
	@Override
	public void onResume() {
		super.onResume();

		// Reset actionbar.
		ActionBar actionBar = this.activity.getActionBar();
		// Reset on every resume so returning to this screen shows standard navigation and the home
		// title.
		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
		actionBar.setTitle(getResources().getString(StringResources.fragment_home_title));

		// Obtain navigation drawer fragment and select the correct element.
		NavigationDrawerFragment drawer = (NavigationDrawerFragment) this.activity.getSupportFragmentManager().findFragmentById(
				ViewIds.activity_mainapp_navigationdrawer);
		if (drawer != null) {
			drawer.setDrawerIndicatorEnabled(true);
			// Drawer entry 0 is selected on each resume; a missing drawer is skipped.
			drawer.selectItemSilently(0);
		}

		// Report the screen to analytics.
		AnalyticsTracker.trackScreen(this.activity, AppConfig.getInstance(this.activity),
				StringResources.analytics_screen_home);
	}

	/* (non-Javadoc)
	 * Save possible recommendations fragment state.
	 * @see android.support.v4.app.Fragment#onSaveInstanceState(android.os.Bundle)
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Save recommendations fragment state, if any.
		HomeStoreRecommendationsFragment storeRecommendationsFragment = (HomeStoreRecommendationsFragment) getChildFragmentManager().findFragmentById(
				ViewIds.fragment_home_store_recommendations_container);
		// Saved only while the fragment is in its container, under the key onCreate reads back.
		if (storeRecommendationsFragment != null) {
			SavedState savedState = getChildFragmentManager().saveFragmentInstanceState(storeRecommendationsFragment);
			outState.putParcelable("store_recommendations_state", savedState);
		}

		super.onSaveInstanceState(outState);
	}

	/* (non-Javadoc)
	 * Inflate options menu.
	 * @see android.support.v4.app.Fragment#onCreateOptionsMenu(android.view.Menu, android.view.MenuInflater)
	 */
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(MenuIds.fragment_home_menu, menu);
		super.onCreateOptionsMenu(menu, inflater);
	}

	/**
	 * Styles the button with the main color.
	 *
	 * @param exploreButton The button we want to style.
	 */
	void styleButtonMain(Button exploreButton) {
		exploreButton.setBackgroundColor(getResources().getColor(ColorResources.main_color));
		exploreButton.setTextColor(getResources().getColor(android.R.color.white));
	}

	/**
	 * Styles the button with the message color.
	 *
	 * @param exploreButton The button we want to style.
	 */
	void styleButtonMessage(Button exploreButton) {
		exploreButton.setBackgroundColor(getResources().getColor(ColorResources.message_color));
		exploreButton.setTextColor(getResources().getColor(ColorResources.tab_bar_background));
	}

	/**
	 * Updates the subviews at discretion.
	 */
	public void refresh() {
		updateViews();
	}

	/**
	 * Initializes the subfragments to display their own views with the current data.
	 */
	public void updateViews() {
		// Set up recommendations section with the correct fragment.
		getChildFragmentManager().beginTransaction().replace(ViewIds.fragment_home_store_recommendations_container, this.recommendationsFragment).commitAllowingStateLoss();
		getChildFragmentManager().executePendingTransactions();

		// Get keep reading section elements to change their behaviour.
		this.keepReadingLayout = (RelativeLayout) this.rootView.findViewById(ViewIds.fragment_home_keepreading_relativelayout);
		this.emptyLayout = (RelativeLayout) this.rootView.findViewById(ViewIds.fragment_home_keepreading_empty_relativelayout);

		// Check how many books are in the library. If less than 4 books, change the amount to just the current number.
		int bookCount = UserSession.getInstance().isLoggedIn() ? LibraryManager.getInstance().getBooks().queryBooks(null, 0).size() : 0;
		this.pagerAdapter = new KeepReadingPagerAdapter(getChildFragmentManager(), this);
		// visibleCount is static and shared by all adapters. Books 2 gives 2; books 10 with count
		// 2 gives 4; books 10 with count 4 stays 4; books 0 leaves the previous value.
		if (bookCount != 0 && bookCount < 4) {
			KeepReadingPagerAdapter.visibleCount = bookCount;
		} else if (KeepReadingPagerAdapter.visibleCount < bookCount) {
			KeepReadingPagerAdapter.visibleCount = 4;
		}
		// Set the adapter to the ViewPager.
		this.viewPager.setAdapter(this.pagerAdapter);

		// Change the title according to library emptiness.
		TextView keepReadingTitle = (TextView) this.rootView.findViewById(ViewIds.fragment_home_keepreading_textview);
		keepReadingTitle.setText(getResources().getString(StringResources.fragment_home_keepreading_title));

		// bookCount is 0 when logged out, so the empty layout shows even if the library holds
		// books.
		if (bookCount == 0) {
			// Null checks let the layout omit either section without crashing.
			if (this.keepReadingLayout != null)
				this.keepReadingLayout.setVisibility(View.GONE);
			if (this.emptyLayout != null)
				this.emptyLayout.setVisibility(View.VISIBLE);
		} else {
			// Update the page indicator with the view pager to support interaction between them.
			this.pageIndicator.setViewPager(this.viewPager);
			if (this.keepReadingLayout != null)
				this.keepReadingLayout.setVisibility(View.VISIBLE);
			if (this.emptyLayout != null)
				this.emptyLayout.setVisibility(View.GONE);
		}

		// Subcribe to book updates to notify of changes in empty state.
		loadKeepReadingBooks();
	}

	/**
	 * Loads the user's library from the server, as the drawer's sync does; the cards follow when
	 * it has loaded.
	 */
	public void loadLibrary() {
		NavigationDrawerCallbacks host = FragmentUtils.getHostOfType(this, NavigationDrawerCallbacks.class);
		if (host != null) {
			host.onSyncRequested();
		}
	}

	/**
	 * Shows the first card, the most recently read book, as a new user arrives.
	 */
	public void showLatestBook() {
		if (this.viewPager != null) {
			this.viewPager.setCurrentItem(0);
		}
	}

	/**
	 * Pass interaction to the recommendations fragment to make it reload.
	 */
	public void refreshRecommendations() {
		if (this.recommendationsFragment != null) {
			this.recommendationsFragment.loadRecommendations();
		}
	}

	/* (non-Javadoc)
	 * Notify the main activity to show the book detail fragment.
	 * @see com.beldaza.reader.fragments.RecommendationSelectionListener#onRecommendationClicked(com.beldaza.reader.core.model.Book,
	 * java.util.ArrayList, int)
	 */
	@Override
	public void onRecommendationClicked(Book book, ArrayList recommendations, int selectedRecommendationIndex) {
		if (this.listener != null) {
			this.listener.onBookSelected(book, recommendations, selectedRecommendationIndex);
		}
	}

	/**
	 * Subcribe to book events in order to notify when there is no books to keep reading.
	 */
	private void loadKeepReadingBooks() {
		// Runs on every updateViews, so this fragment registers with each book again each time;
		// whether repeats collapse depends on Book.addActionListener.
		if (UserSession.getInstance().isLoggedIn()) {
			LinkedList<Book> books = LibraryManager.getInstance().getBooks();
			// A null or empty list registers nothing.
			if (books != null && books.size() > 0) {
				for (Book book : books) {
					book.addActionListener(this);
				}
			}
		}
	}

	/* (non-Javadoc)
	 * Pass the updated book to the reading book fragments being shown.
	 * @see com.beldaza.reader.core.model.BookActionListener#onBookUpdated(com.beldaza.reader.core.model.Book)
	 */
	@Override
	public void onBookUpdated(Book book) {
		// Looks up the current page by tag "android:switcher:<pager id>:<item id>"; pager id 7 and
		// item id 2 give "android:switcher:7:2". It only matches if the adapter registers pages
		// under that tag.
		Fragment pagerCurrentFragment = this.getChildFragmentManager().findFragmentByTag("android:switcher:" + this.viewPager.getId() + ":" + this.pagerAdapter.getItemId(this.viewPager.getCurrentItem()));
		if (pagerCurrentFragment != null && pagerCurrentFragment instanceof ReadingBookFragment) {
			((ReadingBookFragment)pagerCurrentFragment).refreshForBook(book);
		}
		// A ReadingBookFragment in the library container is refreshed as well.
		Fragment reading = this.getChildFragmentManager().findFragmentById(ViewIds.fragment_library_main_container);
		if (reading != null && reading instanceof ReadingBookFragment) {
			((ReadingBookFragment)reading).refreshForBook(book);
		}
	}

	/* (non-Javadoc)
	 * Refresh subview to reflect the new layout.
	 * @see com.beldaza.reader.core.model.BookActionListener#onBookChanged(com.beldaza.reader.core.model.Book)
	 */
	@Override
	public void onBookChanged(Book book) {
		// A changed book may empty the library, so the whole section is rebuilt.
		updateViews();
	}

	/* (non-Javadoc)
	 * Refresh the subviews.
	 * @see com.beldaza.reader.fragments.DownloadStateListener#showDownloadProgress()
	 */
	@Override
	public void showDownloadProgress() {
		// Download progress triggers a full rebuild of the subviews.
		refresh();
	}
}
