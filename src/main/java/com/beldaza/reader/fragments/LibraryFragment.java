/*
 * Hosts the library screen, which has a tabbed pager of book pages, a no-books panel with a store
 * button, a loading panel, and a child container where showFragment places a search result list on
 * the back stack. On each refresh, the login state, the book count and the isIBiblio resource
 * decide which panel shows and whether the options menu is hidden. The view style and the sort
 * option index are inherited fields. They are written to the saved state, read back in onCreate,
 * and pushed to every page and to the container fragment. Book taps, long presses, ratings and
 * book updates arrive through the implemented listener interfaces and are routed to the current
 * page, to dialogs or to the host activity. The host must be a FragmentActivity, and opening a
 * book casts it to MainAppActivity.
 */
package com.beldaza.reader.fragments;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.SearchView;
import android.widget.Toast;

import com.beldaza.reader.ArrayResources;
import com.beldaza.reader.BooleanResources;
import com.beldaza.reader.ColorResources;
import com.beldaza.reader.LayoutIds;
import com.beldaza.reader.MenuResources;
import com.beldaza.reader.StringResources;
import com.beldaza.reader.ViewIds;
import com.beldaza.reader.activities.MainAppActivity;
import com.beldaza.reader.activities.RatingsActivity;
import com.beldaza.reader.adapters.LibraryPagerAdapter;
import com.beldaza.reader.core.AppConfig;
import com.beldaza.reader.core.components.BQPagerTabStrip;
import com.beldaza.reader.core.components.DisabledViewPager;
import com.beldaza.reader.core.model.Book;
import com.beldaza.reader.core.model.BookActionListener;
import com.beldaza.reader.core.model.BookRating;
import com.beldaza.reader.core.model.LibraryManager;
import com.beldaza.reader.core.model.ReaderSettings;
import com.beldaza.reader.core.model.UserSession;
import com.beldaza.reader.core.task.network.library.BookRatingTask;
import com.beldaza.reader.core.util.AnalyticsTracker;
import com.beldaza.reader.core.util.DialogUtils;
import com.beldaza.reader.core.util.FragmentUtils;
import com.beldaza.reader.core.util.JsonUtil;
import com.beldaza.reader.core.util.ByteCodec;
import com.beldaza.reader.core.util.NetworkUtils;
import com.beldaza.reader.core.util.SearchViewStyler;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedList;

import org.json.JSONException;
import org.json.JSONObject;

public class LibraryFragment extends BookViewStyleFragment implements android.support.v4.app.FragmentManager.OnBackStackChangedListener, BookActionListener, LibraryScreenListener, LibraryBooksInteractionListener, OnLibraryBookDetailsInteractionListener {

  /**
   * The book to scroll to once the pages exist. It is set from the arguments in onCreate and
   * overwritten by SelectBookRunnable when that runs.
   */
  Book selectedBook;
  /**
   * These fields, together with selectedBook and libraryCallbacks, have package access because
   * GoToStoreClickListener, PageChangeListener and SelectBookRunnable read them directly.
   */
  View rootView;
  DisabledViewPager viewPager;
  android.support.v4.app.FragmentPagerAdapter pagerAdapter;
  Button goToStoreButton;
  /**
   * Set in onAttach and null before that, so every method that uses it needs the fragment
   * attached.
   */
  FragmentActivity activity;
  private MenuItem searchMenuItem;
  private View noBooksView;
  private View loadingView;
  private BQPagerTabStrip tabStrip;
  /**
   * The latest rating request. sendRating cancels it if it is still running before it starts a new
   * one.
   */
  private BookRatingTask ratingTask;
  /**
   * Computed in updateViews. While true, onCreateOptionsMenu inflates nothing and
   * onPrepareOptionsMenu skips the item toggling.
   */
  private boolean menuHidden;
  /**
   * Null when no host implements LibraryFragmentListener, and every use in these files checks for
   * null first.
   */
  LibraryFragmentListener libraryCallbacks;

  /**
   * Sets no arguments, so onCreate leaves selectedBook null and only the root view is revealed
   * later.
   */
  public static LibraryFragment newInstance() {
    return new LibraryFragment();
  }

  /**
   * The book is stored under "book_to_select" and read back in onCreate(Bundle). When the book is null,
   * nothing is selected later, but the root view still becomes visible.
   */
  public static LibraryFragment newInstance(Book selectedBook) {
    LibraryFragment fragment = new LibraryFragment();
    Bundle args = new Bundle();
    args.putParcelable("book_to_select", selectedBook);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onAttach(Activity activity) {
    // The cast below throws ClassCastException unless the host is a FragmentActivity. A failed
    // callback lookup only logs a warning and leaves libraryCallbacks null.
    super.onAttach(activity);
    this.activity = (FragmentActivity) activity;
    libraryCallbacks = FragmentUtils.getHostOfType(this, LibraryFragmentListener.class);
    if(libraryCallbacks == null) {
      Log.w("LibraryFragment:onAttach", "Activity should implement OnAllBooksPlusIconListener.");
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Lets onBackStackChanged react when the search list in the child container is pushed or
    // popped.
    getChildFragmentManager().addOnBackStackChangedListener(this);
    if(getArguments() != null) {
      selectedBook = getArguments().getParcelable("book_to_select");
    }
    // The keys here must match those written in onSaveInstanceState(). "book_sort_filter" carries sortOption,
    // which is the index of the chosen sort option.
    if(savedInstanceState != null) {
      cachedViewStyle = savedInstanceState.getInt("book_view_style");
      sortOption = savedInstanceState.getInt("book_sort_filter");
    }

    // Without this, the options menu callbacks below are never called for this fragment.
    setHasOptionsMenu(true);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    rootView = inflater.inflate(LayoutIds.fragment_library, container, false);

    viewPager = (DisabledViewPager) rootView.findViewById(ViewIds.fragment_library_view_pager);
    // The adapter uses the child fragment manager, which is why getPageFragment and the other tag
    // lookups search there.
    pagerAdapter = new LibraryPagerAdapter(getActivity(), getChildFragmentManager());
    viewPager.setAdapter(pagerAdapter);

    tabStrip = (BQPagerTabStrip) rootView.findViewById(ViewIds.fragment_library_bq_reader_tab_strip);
    tabStrip.setViewPager(viewPager);
    // The listener only reports page selections to analytics and does not change any state here.
    tabStrip.setOnPageChangeListener(new PageChangeListener(this));

    noBooksView = rootView.findViewById(ViewIds.fragment_library_no_books);
    loadingView = rootView.findViewById(ViewIds.fragment_library_loading_books);

    // The button lives inside the no-books panel. Its first tint reflects connectivity at creation
    // time, and GoToStoreClickListener retints it on every tap.
    goToStoreButton = (Button) noBooksView.findViewById(ViewIds.fragment_library_no_books_go_to_store);
    goToStoreButton.setOnClickListener(new GoToStoreClickListener(this));
    if (!NetworkUtils.isNetworkConnected(activity)) {
      tintButtonWarning(goToStoreButton);
    } else {
      tintButtonMain(goToStoreButton);
    }

    // When logged in, makes this fragment the action listener of each loaded book.
    refreshBookListeners();

    // Stays invisible until SelectBookRunnable runs and reveals it, which happens even when
    // selectedBook is null.
    rootView.setVisibility(View.INVISIBLE);

    selectBook(selectedBook);

    return rootView;
  }

  /**
   * Posting to the root view defers the selection to a later pass of the UI thread, after the
   * pager has had a chance to create its pages. rootView must already exist, so this only works
   * after onCreateView.
   */
  public void selectBook(Book book) {
    rootView.post(new SelectBookRunnable(this, book));
  }

  void tintButtonMain(Button button) {
    button.setBackgroundColor(getResources().getColor(ColorResources.main_color));
    button.setTextColor(getResources().getColor(android.R.color.white));
  }

  /**
   * Warning colors mark a missing network connection. The main tint in tintButtonMain is restored
   * once a tap finds the network available.
   */
  void tintButtonWarning(Button button) {
    button.setBackgroundColor(getResources().getColor(ColorResources.message_color));
    button.setTextColor(getResources().getColor(ColorResources.tab_bar_background));
  }

  /**
   * Reloads the adapter and recomputes the visible panel. If books exist, it then stops the
   * refresh indicator on the current page and its two neighbours.
   */
  final void refreshFragments() {
    pagerAdapter.notifyDataSetChanged();

    boolean isLoggedIn = UserSession.getInstance().isLoggedIn();
    boolean isLibraryEmpty = isLibraryEmpty(isLoggedIn);
    boolean isiBiblio = getResources().getBoolean(BooleanResources.isIBiblio);
    updateViews(isLoggedIn, isLibraryEmpty, isiBiblio);

    if (!isLibraryEmpty) {
      // stop the refresh indicator on the current page and its neighbours
      ArrayList<Fragment> fragments = new ArrayList<Fragment>();
      int currentIndex = viewPager.getCurrentItem();
      // The current page is added even when null, and the loop's null check skips it. A neighbour
      // with no fragment under its tag is left out before the loop.
      fragments.add(getPageFragment(currentIndex));

      Fragment previousFragment = getPageFragment(currentIndex - 1);
      if (previousFragment != null) {
        fragments.add(previousFragment);
      }

      Fragment nextFragment = getPageFragment(currentIndex + 1);
      if (nextFragment != null) {
        fragments.add(nextFragment);
      }

      for (Fragment fragment : fragments) {
        if (fragment != null && fragment instanceof LibraryBooksFragment) {
          ((LibraryBooksFragment) fragment).setRefreshing(false);
        }
      }

      fragments.clear();
    }
  }

  private void updateViewState() {
    boolean isLoggedIn = UserSession.getInstance().isLoggedIn();
    boolean isLibraryEmpty = isLibraryEmpty(isLoggedIn);
    boolean isiBiblio = getResources().getBoolean(BooleanResources.isIBiblio);

    updateViews(isLoggedIn, isLibraryEmpty, isiBiblio);
  }

  /**
   * There are three panel states. Logged out shows only the loading panel, logged in with no books
   * shows the no-books panel, and logged in with books shows the pager and the tabs. The menu is
   * hidden when logged out, when empty, or when isIBiblio is set. For example, logged in with 3
   * books and isIBiblio false gives menuHidden false.
   */
  private void updateViews(boolean isLoggedIn, boolean isLibraryEmpty, boolean isiBiblio) {
    menuHidden = !isLoggedIn || isLibraryEmpty || isiBiblio;

    if (isLoggedIn) {
      if (isLibraryEmpty) {

        viewPager.setVisibility(View.GONE);
        tabStrip.setVisibility(View.GONE);
        noBooksView.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);

        // Only the isIBiblio case changes the button text. Otherwise the button keeps whatever
        // text it already has.
        if (isiBiblio) {
          goToStoreButton.setText(getString(StringResources.fragment_library_no_books_ebiblio_see_catalog));
        }
      } else {

        viewPager.setVisibility(View.VISIBLE);
        tabStrip.setVisibility(View.VISIBLE);
        noBooksView.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
      }
    } else {
      viewPager.setVisibility(View.GONE);
      tabStrip.setVisibility(View.GONE);
      noBooksView.setVisibility(View.GONE);
      loadingView.setVisibility(View.VISIBLE);
    }

    // Invalidating makes the activity rebuild the menu through onCreateOptionsMenu, so a change in
    // menuHidden adds or removes the whole menu.
    activity.invalidateOptionsMenu();
  }

  /**
   * A logged-out user always counts as empty. When logged in, showsAllBooks chooses between the
   * full book list size and the size returned by queryBooks(null, 0), and fewer than 1 book means
   * empty.
   */
  private boolean isLibraryEmpty(boolean isLoggedIn) {
    boolean result = true;
    if (isLoggedIn) {
      if(UserSession.getInstance().showsAllBooks()) {
        result = LibraryManager.getInstance().getBooks().size() < 1;
      }
      else
      {
        result = LibraryManager.getInstance().getBooks().queryBooks(null, 0).size() < 1;
      }
    }

    return result;
  }

  /**
   * Sends cachedViewStyle through onViewStyleChanged to the page at index and to the fragment in the
   * main container.
   */
  private void notifyViewStyle(int index) {
    Fragment innerFragment = getPageFragment(index);
    if (innerFragment != null && innerFragment instanceof BookViewStyleFragment) {
      ((BookViewStyleFragment) innerFragment).onViewStyleChanged(cachedViewStyle);
    }

    // The container holds the list that showFragment places there, so it also needs the new style.
    Fragment fullFragment = getChildFragmentManager().findFragmentById(ViewIds.fragment_library_main_container);
    if (fullFragment != null && fullFragment instanceof BookViewStyleFragment) {
      ((BookViewStyleFragment) fullFragment).onViewStyleChanged(cachedViewStyle);
    }
  }

  /**
   * Sends the sort option index (sortOption) through onSortOptionChanged, the same way
   * notifyViewStyle sends the view style.
   */
  private void notifySortFilter(int index) {
    Fragment innerFragment = getPageFragment(index);
    if (innerFragment != null && innerFragment instanceof BookViewStyleFragment) {
      ((BookViewStyleFragment) innerFragment).onSortOptionChanged(sortOption);
    }

    Fragment fullFragment = getChildFragmentManager().findFragmentById(ViewIds.fragment_library_main_container);
    if (fullFragment != null && fullFragment instanceof BookViewStyleFragment) {
      ((BookViewStyleFragment) fullFragment).onSortOptionChanged(sortOption);
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    updateActionBar();
    updateViewState();
    trackScreenView();
    if (libraryCallbacks != null) {
      libraryCallbacks.onLoadFailed();
    }
  }

  @Override
  public void onSaveInstanceState(Bundle state) {
    state.putInt("book_view_style", cachedViewStyle);
    state.putInt("book_sort_filter", sortOption);
    super.onSaveInstanceState(state);
  }

  @Override
  public void onPrepareOptionsMenu(Menu menu) {
    // Skipped while menuHidden is set, matching onCreateOptionsMenu, which then inflates no items
    // to toggle.
    if (!menuHidden) {
      MenuItem itemWhenGrid = menu.findItem(ViewIds.fragment_library_menu_show_as_grid_action);
      MenuItem itemWhenList = menu.findItem(ViewIds.fragment_library_menu_show_as_list_action);

      // Style 0 is grid and 1 is list, as set in onOptionsItemSelected(MenuItem). The visible item switches away from
      // the current style. The exception is grid while isFirstTimeGridStyle() is true, which
      // offers grid.
      switch (cachedViewStyle) {
        case 0:
          if (isFirstTimeGridStyle()) {
            itemWhenGrid.setVisible(true);
            itemWhenList.setVisible(false);
          } else {
            itemWhenGrid.setVisible(false);
            itemWhenList.setVisible(true);
          }
          break;
        case 1:
          itemWhenGrid.setVisible(true);
          itemWhenList.setVisible(false);
          break;
        // Any other style value leaves both items as inflated and only logs.
        default:
          Log.w("LibraryFragment:onPrepareOptionsMenu", "Wrong book view style constant");
      }
    }

    super.onPrepareOptionsMenu(menu);
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    if (!menuHidden) {
      inflater.inflate(MenuResources.fragment_library_menu, menu);

      // Links the search view to the activity's searchable configuration, so the search framework
      // delivers submitted queries to that activity.
      SearchManager searchManager = (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);
      // Kept so that showFragment can collapse the search view once a query is shown.
      searchMenuItem = menu.findItem(ViewIds.fragment_library_menu_action_search);
      SearchView searchView = (SearchView) searchMenuItem.getActionView();

      searchView.setSearchableInfo(
          searchManager.getSearchableInfo(getActivity().getComponentName()));

      SearchViewStyler.styleSearchHint(searchView, StringResources.search_hint);
      SearchViewStyler.styleSearchButtons(searchView);
    }

    super.onCreateOptionsMenu(menu, inflater);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // Each style change follows the same order. It sets the field, invalidates the menu so onPrepareOptionsMenu(Menu)
    // swaps the item, persists the style, pushes it to all pages, and then tracks the new style.
    if (item.getItemId() == ViewIds.fragment_library_menu_show_as_grid_action) {

      cachedViewStyle = 0;
      getActivity().invalidateOptionsMenu();
      saveViewStyle(cachedViewStyle, firstTimeStyle);
      notifyAllViewStyle();

      trackScreenView();

      AnalyticsTracker.trackEvent(
          this.activity,
          AppConfig.getInstance(this.activity),
          StringResources.analytics_event_library,
          StringResources.analytics_event_library_change_visualization,
          StringResources.analytics_event_library_change_visualization_grid);

    } else if (item.getItemId() == ViewIds.fragment_library_menu_show_as_list_action) {

      cachedViewStyle = 1;
      getActivity().invalidateOptionsMenu();
      saveViewStyle(cachedViewStyle, firstTimeStyle);
      notifyAllViewStyle();

      trackScreenView();

      AnalyticsTracker.trackEvent(
          this.activity,
          AppConfig.getInstance(this.activity),
          StringResources.analytics_event_library,
          StringResources.analytics_event_library_change_visualization,
          StringResources.analytics_event_library_change_visualization_list);

    } else if (item.getItemId() == ViewIds.fragment_library_menu_order_by_action) {

      Resources res = this.activity.getResources();
      String[] filterOptions = res.getStringArray(ArrayResources.fragment_library_order_by_options);

      AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
      // Cancelling and choosing are handled by LibraryCancelListener and
      // LibrarySelectionClickListener, which both receive this fragment.
      builder.setOnCancelListener(new LibraryCancelListener(this));
      builder.setTitle(StringResources.fragment_library_menu_order_by);
      // sortOption is the preselected index into order_by_options. It must be a valid index
      // for that array, or -1 for no preselection.
      builder.setSingleChoiceItems(
          filterOptions,
          sortOption,
          new LibrarySelectionClickListener(this)
      );

      // Touching outside the dialog cancels it, which goes through the cancel listener set above.
      builder.show().setCanceledOnTouchOutside(true);

      AnalyticsTracker.trackScreen(
          this.activity,
          AppConfig.getInstance(this.activity),
          StringResources.analytics_screen_library_order_selector);
    }

    return super.onOptionsItemSelected(item);
  }

  /**
   * Stores the style in the default preferences and always writes false to the first-time flag.
   * commit() writes synchronously on the calling thread.
   */
  private void saveViewStyle(int style, boolean firstTime) {
    SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getActivity()).edit();
    editor.putInt("library_book_view_style", style);
    editor.putBoolean("library_book_view_style_first_time", false);
    editor.commit();
  }

  /**
   * Visits every page index. Because notifySortFilter also updates the container fragment on each
   * call, a pager of 5 pages sends the container the same option 5 times.
   */
  final void notifyAllSortFilter() {
    for (int index = 0; index < pagerAdapter.getCount(); index++) {
      notifySortFilter(index);
    }
  }

  /**
   * Follows the same pattern as notifyAllSortFilter, so the container receives the style once per
   * page.
   */
  private void notifyAllViewStyle() {
    for (int index = 0; index < pagerAdapter.getCount(); index++) {
      notifyViewStyle(index);
    }
  }

  /**
   * Refreshes the progress, sets it to 100 percent at its current location, copies that location
   * to the book's last location and saves. Every later step reads the location after update(). A
   * deletable book then offers the rating prompt while the app is not yet rated.
   */
  void markAsRead(Book book) {
    book.getReadingProgress().update();
    book.getReadingProgress().setPercentage(100, false, book.getReadingProgress().getLocation());
    book.setLastLocation(book.getReadingProgress().getLocation());
    book.save(activity);

    if (book.isDeletable() && !ReaderSettings.isAppRated(getActivity())) {
      RatingsActivity.showIfAllowed(getActivity());
    }
  }

  /**
   * Builds a payload with the keys readingProgress, timestamp and readingPercentage. Progress and
   * percentage pass through ByteCodec.encode, and the timestamp comes from
   * getLastReadDate().getTime(), so that date must be non-null.
   */
  JSONObject buildReadingJson(final Book book) throws JSONException {
    JSONObject myReading = new JSONObject();

    JsonUtil.put(myReading, "readingProgress", ByteCodec.encode(book.getReadingProgress().getProgress()));
    JsonUtil.put(myReading, "timestamp", book.getLastReadDate().getTime());
    JsonUtil.put(myReading, "readingPercentage", ByteCodec.encode(book.getReadingProgress().getPercentage()));

    return myReading;
  }

  /**
   * Re-attaches listeners first, so books added since the last refresh are covered before the
   * pages are rebuilt.
   */
  public void reload() {
    refreshBookListeners();
    refreshFragments();
  }

  /**
   * Does nothing when logged out or when the book list is null or empty.
   */
  private void refreshBookListeners() {
    if (UserSession.getInstance().isLoggedIn()) {
      LinkedList<Book> allBooks = LibraryManager.getInstance().getBooks();
      if (allBooks != null && allBooks.size() > 0) {
        for (Book book : allBooks) {
          book.setActionListener(this);
        }
      }
    }
  }

  /**
   * Called from onResume and when the child back stack empties. getActionBar() is used without a
   * null check, so the host needs an action bar. The drawer is updated only when it is present.
   */
  private void updateActionBar()
  {
    ActionBar actionBar = activity.getActionBar();
    actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
    actionBar.setTitle(getResources().getString(StringResources.fragment_library_title));

    NavigationDrawerFragment drawerFragment = (NavigationDrawerFragment) activity.getSupportFragmentManager().findFragmentById(ViewIds.activity_mainapp_navigationdrawer);
    if (drawerFragment != null) {
      drawerFragment.setDrawerIndicatorEnabled(true);
      drawerFragment.selectItemSilently(1);
    }
  }

  /**
   * Pages are looked up by a tag of the form "android:switcher:<pager
   * id>:<pagerAdapter.getItemId(index)>". The result is null when no fragment carries that tag.
   */
  private Fragment getPageFragment(int index) {
    return getChildFragmentManager().findFragmentByTag("android:switcher:" + viewPager.getId() + ":" + pagerAdapter.getItemId(index));
  }

  /**
   * Collapses the search view, then opens a result list built from the current page's state filter
   * and the query, with the current style and sort applied before it shows. The current page must
   * exist and be a LibraryBooksFragment, or the cast or the call fails. The replacement goes on
   * the back stack, so Back returns to the pager, and commitAllowingStateLoss lets it run even
   * after the state was saved.
   */
  public void showFragment(String searchQuery) {
    if (searchMenuItem != null) {
      android.support.v4.view.MenuItemCompat.collapseActionView(searchMenuItem);
    }

    int stateFilter = ((LibraryBooksFragment) getPageFragment(viewPager.getCurrentItem())).getStateFilter();

    LibraryBooksFragment listFragment = LibraryBooksFragment.newInstance(stateFilter, searchQuery);
    listFragment.onViewStyleChanged(cachedViewStyle);
    listFragment.onSortOptionChanged(sortOption);

    getChildFragmentManager()
        .beginTransaction()
        .replace(ViewIds.fragment_library_main_container, listFragment)
        .addToBackStack(null)
        .commitAllowingStateLoss();
  }

  /**
   * The task receives both values as strings, so an isbn with rating 4 becomes {isbn, "4"}.
   * showToasts is passed on to RatingResultListener.
   */
  private void sendRating(String isbn, int rating, boolean showToasts) {
    if (ratingTask != null && !ratingTask.isCancelled()) {
      ratingTask.cancelTask();
    }
    ratingTask = new BookRatingTask(activity, new RatingResultListener(this, showToasts));
    ratingTask.start(new String[]{isbn, String.valueOf(rating)});
  }

  /**
   * Style 0 reports the grid screen. Any other value, including 1, reports the list screen.
   */
  final void trackScreenView() {
    int viewId = this.cachedViewStyle == 0 ?
        StringResources.analytics_screen_library_main_grid :
        StringResources.analytics_screen_library_main_list;

    AnalyticsTracker.trackScreen(activity, AppConfig.getInstance(activity), viewId);
  }

  /**
   * Three cases are checked in order. A placeholder with a host listener starts a load, or shows a
   * toast when offline. A coming-soon book shows its published date as dd/MM/yyyy. Anything else
   * opens the book. A placeholder with no host listener falls through to the later checks.
   */
  @Override
  public void onBookSelected(Book book) {
    if (book.isPlaceholder() && libraryCallbacks != null) {
      if (NetworkUtils.isNetworkConnected(activity)) {
        libraryCallbacks.onLoadStarted();
      } else {
        Toast.makeText(activity.getApplicationContext(), getResources().getString(StringResources.error_no_network), Toast.LENGTH_SHORT).show();
      }
    } else if (book.isComingSoon()) {
      DialogUtils.showMessage(
          activity,
          book.getTitle(),
          String.format(
              getResources().getString(StringResources.fragment_library_coming_soon),
              new SimpleDateFormat("dd/MM/yyyy").format(book.getPublishedDate())
          )
      );
    } else {
      // The host activity is passed in both listener roles, so it must be a MainAppActivity.
      book.open(activity, (MainAppActivity) activity, (MainAppActivity) activity);
    }
  }

  @Override
  public void onBookLongPressed(Book book) {
    if(!book.isPlaceholder()) {
      AnalyticsTracker.trackScreen(activity, AppConfig.getInstance(activity), StringResources.analytics_screen_library_book_information);
      ArrayList<String> options = new ArrayList<String>();
      Fragment fragment = getPageFragment(viewPager.getCurrentItem());

      if (fragment instanceof LibraryBooksFragment) {
        if (((LibraryBooksFragment) fragment).getStateFilter() == 4) {
          options.add(getString(StringResources.fragment_library_long_press_menu_item_details));
          options.add(getString(StringResources.fragment_library_long_press_menu_item_unfile_book));
        } else {
          if (book.isComingSoon()) {
            options.add(getString(StringResources.fragment_library_long_press_menu_item_details));
          } else {
            options.add(getString(StringResources.fragment_library_long_press_menu_item_details));
            options.add(getString(StringResources.fragment_library_long_press_menu_item_read));
            if (fragment instanceof LibraryBooksFragment &&
                ((LibraryBooksFragment) fragment).getStateFilter() != 3 &&
                !book.isSample()) {
              options.add(getString(StringResources.fragment_library_long_press_menu_item_mark_read));
            }
            if (book.isSample()) {
              options.add(getString(StringResources.fragment_library_long_press_menu_item_file_sample_book));
            } else {

              if (AppConfig.hasRatingsEnabled(this.getResources())) {
                options.add(getString(StringResources.fragment_library_long_press_menu_item_rate));
              }

              options.add(getString(StringResources.fragment_library_long_press_menu_item_file_book));
            }

            if (book.isDeletable()) {
              options.add(getString(StringResources.fragment_library_long_press_menu_item_delete));
            }
          }
        }
      }

      String[] choices = new String[options.size()];
      options.toArray(choices);

      AlertDialog.Builder builder = new AlertDialog.Builder(activity);
      builder.setOnCancelListener(new LibraryDismissCancelListener(this));
      builder.setTitle(book.getTitle());
      // The item positions BookMenuClickListener receives vary with the options added above,
      // because an absent option shifts every later one.
      builder.setItems(
          choices,
          new BookMenuClickListener(this, book)
      );

      builder.show().setCanceledOnTouchOutside(true);
    }
  }

  /**
   * Pull to refresh on a list: the library syncs with the server, as from the drawer.
   */
  @Override
  public void onRefreshRequested() {
    NavigationDrawerCallbacks host = FragmentUtils.getHostOfType(this, NavigationDrawerCallbacks.class);
    if (host != null) {
      host.onSyncRequested();
    }
  }

  @Override
  public void onLoadFinished() {
    if (libraryCallbacks != null) {
      libraryCallbacks.onLoadFinished();
    }
  }

  @Override
  public void onBookUpdated(Book book) {
    // The current page is refreshed only while it is resumed, but the container fragment is
    // refreshed in any state.
    Fragment fragment = getChildFragmentManager().findFragmentByTag("android:switcher:" + viewPager.getId() + ":" + pagerAdapter.getItemId(viewPager.getCurrentItem()));
    if (fragment != null && fragment instanceof LibraryBooksFragment && fragment.isResumed()) {
      ((LibraryBooksFragment) fragment).refreshBookView(book);
    }

    Fragment fullFragment = getChildFragmentManager().findFragmentById(ViewIds.fragment_library_main_container);
    if (fullFragment != null && fullFragment instanceof LibraryBooksFragment) {
      ((LibraryBooksFragment) fullFragment).refreshBookView(book);
    }
  }

  @Override
  public void onBookUpdateFinished(Book book) {
    // Same routing as onBookUpdated, stopping the refresh indicator instead of redrawing the book.
    Fragment fragment = getChildFragmentManager().findFragmentByTag("android:switcher:" + viewPager.getId() + ":" + pagerAdapter.getItemId(viewPager.getCurrentItem()));
    if (fragment != null && fragment instanceof LibraryBooksFragment && fragment.isResumed()) {
      ((LibraryBooksFragment) fragment).setRefreshing(false);
    }

    Fragment fullFragment = getChildFragmentManager().findFragmentById(ViewIds.fragment_library_main_container);
    if (fullFragment != null && fullFragment instanceof LibraryBooksFragment) {
      ((LibraryBooksFragment) fullFragment).setRefreshing(false);
    }
  }

  @Override
  public void onBackStackChanged() {
    // An empty container means the list was popped, so the title and drawer state are restored.
    // Otherwise the list in the container gets the current style.
    Fragment fullFragment = getChildFragmentManager().findFragmentById(ViewIds.fragment_library_main_container);
    if(fullFragment == null) {
      updateActionBar();
    }
    else if(fullFragment instanceof LibraryBooksFragment) {
      ((LibraryBooksFragment)fullFragment).onViewStyleChanged(this.cachedViewStyle);
    }
  }

  @Override
  public void onBookRated(String isbn, BookRating rating) {
    // Sends the rating of the book, without toasts.
    sendRating(isbn, rating.getRating(), false);
  }

  @Override
  public void submitRating(String isbn, BookRating rating) {
    onBookRated(isbn, rating);
  }
}
