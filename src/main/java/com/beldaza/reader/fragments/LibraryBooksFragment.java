/*
 * Shows the user's library, or the results of one search, as a grid or a list. The state filter
 * and query come from newInstance's arguments. reloadBooks queries LibraryManager, sorts the
 * results, may append an add-book tile, starts cover downloads for uncached covers, and rebuilds
 * the adapter for the cached view style. Cover callbacks, pull-to-refresh, setRefreshing and style
 * or sort changes all lead back to reloadBooks. The scroll position is saved in onPause and
 * onSaveInstanceState and restored through SelectionRestorer once the adapter is set; the click
 * listeners read currentView, listener and queryFilter directly.
 */
package com.beldaza.reader.fragments;

import android.app.ActionBar;
import android.app.Activity;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beldaza.reader.BooleanResources;
import com.beldaza.reader.LayoutIds;
import com.beldaza.reader.StringResources;
import com.beldaza.reader.ViewIds;
import com.beldaza.reader.adapters.BookGridAdapter;
import com.beldaza.reader.adapters.BookListAdapter;
import com.beldaza.reader.adapters.BookAdapter;
import com.beldaza.reader.adapters.BookViewHolder;
import com.beldaza.reader.core.AppConfig;
import com.beldaza.reader.core.model.Book;
import com.beldaza.reader.core.model.LibraryManager;
import com.beldaza.reader.core.model.UserSession;
import com.beldaza.reader.core.task.remote.cover.BookFetchTask;
import com.beldaza.reader.core.task.remote.cover.CoverImageListener;
import com.beldaza.reader.core.util.AnalyticsTracker;
import com.beldaza.reader.core.util.FragmentUtils;
import com.beldaza.reader.core.util.NetworkUtils;
import com.beldaza.reader.core.util.ReaderCache;
import com.beldaza.reader.core.util.SearchViewStyler;

import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedList;

/**
 * The library fragment of the main activity. Shows list and grid views of the
 * user's library. Used for standard view and search results view.
 */
public class LibraryBooksFragment extends BookViewStyleFragment implements SwipeRefreshLayout.OnRefreshListener, CoverImageListener {
    private View rootView;
    private AbsListView listView;
    private AbsListView gridView;
    /**
     * Points at gridView or listView, whichever setupAdapter last chose, and stays null until the
     * first adapter build.
     */
    AbsListView currentView;
    private BookGridAdapter gridAdapter;
    private BookListAdapter listAdapter;
    private SwipeRefreshLayout swipeRefreshLayout;
    private RelativeLayout emptyLayout;
    private TextView emptySubtext;

    LibraryBooksInteractionListener listener;
    private FragmentActivity activity;

    /**
     * Raw list of Book. In library mode it may end with the add-book placeholder tile.
     */
    private LinkedList books;
    /**
     * loadBooks appends the add-book tile only when this is 0 and there is no query.
     */
    private int stateFilter = 0;
    /**
     * Non-null means search mode. That disables pull-to-refresh, long presses and the add-book
     * tile, and sets a results title and analytics event on resume.
     */
    String queryFilter = null;

    // keeps track of which item is selected when rotating device.
    int savedPosition = -1;
    /**
     * Pixel offset of the first visible child. Only savedPosition is checked for -1 before a
     * restore is posted.
     */
    int savedTopDistance = -1;
    /**
     * Holds only the last task started by reloadBooks, so onPause can cancel at most that one.
     */
    private BookFetchTask coverTask;

    /**
     * Factory method to create a new instance of this fragment.
     *
     * @return A new instance of this fragment.
     */
    public static LibraryBooksFragment newInstance(int filter, String queryFilter) {
        LibraryBooksFragment fragment = new LibraryBooksFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("book_state_filter", filter);
        bundle.putString("book_query_filter", queryFilter);
        fragment.setArguments(bundle);
        return fragment;
    }

    public LibraryBooksFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = (FragmentActivity) activity;
        listener = FragmentUtils.getHostOfType(this, LibraryBooksInteractionListener.class);

        if (listener == null) {
            Log.w("LibraryBooksFragment", "Activity should implement LibraryBooksInteractionListener.");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState != null) {
            // A saved position takes effect only if it is not -1 when setupAdapter runs.
            savedPosition = savedInstanceState.getInt("pos_in_view");
            savedTopDistance = savedInstanceState.getInt("top_distance_in_view");
        }

        if (getArguments() != null) {
            stateFilter = getArguments().getInt("book_state_filter");
            queryFilter = getArguments().getString("book_query_filter");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(LayoutIds.fragment_library_books, container, false);

        gridView = (AbsListView) rootView.findViewById(ViewIds.fragment_library_selector_all_books_gridview);
        listView = (AbsListView) rootView.findViewById(ViewIds.fragment_library_selector_all_books_listview);

        emptyLayout = (RelativeLayout) rootView.findViewById(ViewIds.fragment_library_empty_relativelayout);
        emptySubtext = (TextView) rootView.findViewById(ViewIds.fragment_library_empty_subtext_textview);

        // setup swiperefreshlayout
        swipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(ViewIds.fragment_librarv_books_swiperefreshlayout);
        swipeRefreshLayout.setOnRefreshListener(this);

        int[] colourResources = SearchViewStyler.getPullToRefreshColors();
        // getPullToRefreshColors must return at least four colour resource ids.
        swipeRefreshLayout.setColorSchemeResources(colourResources[0], colourResources[1], colourResources[2], colourResources[3]);

        // disable pull to refresh for search results
        if (queryFilter != null) {
            swipeRefreshLayout.setEnabled(false);
        }

        return rootView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // currentFirstVisiblePosition returns -1 when no view is built yet, so a rotation before
        // the first load restores nothing.
        outState.putInt("pos_in_view", currentFirstVisiblePosition());
        outState.putInt("top_distance_in_view", currentTopDistance());

        super.onSaveInstanceState(outState);
    }

    private int currentFirstVisiblePosition() {
        return currentView != null ? currentView.getFirstVisiblePosition() : -1;
    }

    private int currentTopDistance() {
        int saveTopDistance = 0;
        if (currentView != null) {
            // The first visible child's top is zero or negative when that child is partly scrolled
            // off. For example, a row scrolled 30px up gives -30, which setSelectionFromTop
            // restores later.
            View firstView = currentView.getChildAt(0);
            saveTopDistance = firstView != null ? firstView.getTop() : 0;
        }
        return saveTopDistance;
    }

    @Override
    public void onResume() {
        // refresh our views
        reloadBooks();
        super.onResume();

        // setup action bar and navigation drawer for search results
        if (queryFilter != null) {
            ActionBar actionBar = activity.getActionBar();
            // The query is placed into the localized "results for" title.
            actionBar.setTitle(String.format(getResources().getString(StringResources.fragment_search_results_results_for), queryFilter));

            NavigationDrawerFragment navigationDrawerFragment = (NavigationDrawerFragment) activity.getSupportFragmentManager().findFragmentById(ViewIds.activity_mainapp_navigationdrawer);
            if (navigationDrawerFragment != null) {
                navigationDrawerFragment.setDrawerIndicatorEnabled(false);
            }

            // Logged on every resume of a search screen, so returning to the results logs the
            // search again.
            AnalyticsTracker.trackEvent(activity, AppConfig.getInstance(activity), StringResources.analytics_event_library, StringResources.analytics_event_library_search, queryFilter);
        }
    }

    @Override
    public void onPause() {
        // keep track of item selected when navigating.
        savedPosition = currentFirstVisiblePosition();
        savedTopDistance = currentTopDistance();

        if (isTaskRunning(coverTask)) {
            // cancel(true) lets the running fetch be interrupted rather than waiting for it to
            // finish.
            coverTask.cancel(true);
        }

        super.onPause();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onViewStyleChanged(int viewStyle) {
        // A new view style or sort option drops the saved position and rebuilds the view from the top.
        resetScrollPosition();
    }

    @Override
    public void onSortOptionChanged(int sortOption) {
        // Sort changes use the same reset as style changes: back to the top, then a full reload.
        resetScrollPosition();
    }

    private void resetScrollPosition() {
        // Setting both to -1 stops setupAdapter from posting a SelectionRestorer.
        savedPosition = -1;
        savedTopDistance = -1;
        reloadBooks();
    }

    /**
     * Read in books, then construct the appended add icon list, or no result view if no books
     * were found.
     */
    public void reloadBooks() {
        // reloadBooks can be called from cover callbacks and by the host at any time. Without this
        // guard, getResources would throw for a detached fragment.
        if (isAdded()) {
            // sortOption is inherited state and picks the comparator in sortBooks.
            books = loadBooks(queryFilter, stateFilter, sortOption);

            // Library mode always builds the adapter, even for an empty list. Only a search with
            // no results shows the empty layout instead.
            if (!books.isEmpty() || queryFilter == null) {
                // download the missing covers one by one
                for (Book book : ((LinkedList<Book>) books)) {
                    if (book.getIsbn() != null) {
                        // Each book with an ISBN and no cached bitmap gets its own BookFetchTask,
                        // and each result comes back through onImageLoaded.
                        if (ReaderCache.getInstance().getBitmap(book.getIsbn()) == null) {
                            coverTask = new BookFetchTask(activity.getApplicationContext(), this, book);
                            coverTask.execute();
                        }
                    }
                }

                // The first grid-style build, or a true isIBiblio resource, forces the list style
                // (1) before the adapter is built.
                if (isFirstTimeGridStyle() || getResources().getBoolean(BooleanResources.isIBiblio)) {
                    cachedViewStyle = 1;
                }

                setupAdapter();

            } else if (queryFilter != null && emptySubtext != null) {
                // The query is HTML-escaped before being wrapped in bold markup, so characters
                // such as < or & appear literally.
                emptySubtext.setText(Html.fromHtml(getResources().getString(StringResources.fragment_store_search_no_books_title) + " <b>\"" + TextUtils.htmlEncode(queryFilter) + "\"</b>"));
                swipeRefreshLayout.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Get all books matching a query.
     */
    private LinkedList loadBooks(String queryFilter, int stateFilter, int sortOption) {
        LinkedList result = LibraryManager.getInstance().getLibrary().queryBooks(queryFilter, stateFilter);

        // An empty result skips sorting but may still reach the add-book check below.
        if (result.size() > 0) {
            result = sortBooks(result, sortOption);
        }

        // append the show add book icon to results if necesssary
        if (stateFilter == 0 && queryFilter == null && !LibraryManager.getInstance().getLibrary().isEmpty()) {
            if (!getResources().getBoolean(BooleanResources.isIBiblio)) { // don't show in iBiblio
                result = appendAddBookItem(result);
            }
        }

        // Also stored in the field, so loadBooks leaves books current even when the caller ignores
        // the result.
        books = result;
        return result;
    }

    /**
     * Sort the books with the appropriate comparator chosen by current sort setting.
     */
    private LinkedList sortBooks(LinkedList result, int sortOption) {
        Comparator c;
        // 1 sorts by last read and 2 by author; every other value, including 0, sorts by title.
        // Collections.sort reorders the list in place.
        switch (sortOption)
        {
            case 1:
                c = UserSession.BY_LAST_READ;
                break;
            case 2:
                c = UserSession.BY_AUTHOR;
                break;
            default:
                c = UserSession.BY_TITLE;
                break;
        }
        Collections.sort(result, c);
        return result;
    }

    /**
     * Creates the appended add book icon list.
     */
    public LinkedList appendAddBookItem(LinkedList result) {
        // Null or empty lists, or no network, are returned unchanged, so the tile never appears
        // alone.
        if (result != null && (result.size() > 0) && NetworkUtils.isNetworkConnected(activity)) {
            // This synthetic entry carries an empty title and author; indexOfBook skips any book
            // whose isPlaceholder() is true.
            Book addBookItem = new Book(null, "", "", "", "plus_icon_book", null, new Date(), null, null, null, null, null, 0, 0L, null, 0, null, null, true);
            result.add(addBookItem);
        }
        return result;
    }

    private void setupAdapter() {
        BookAdapter adapter = null;

        // Only styles 0 (grid) and 1 (list) are handled. Each build makes a fresh adapter and
        // hides the other view.
        if (cachedViewStyle == 0) { // gridstyle
            gridAdapter = new BookGridAdapter(activity);
            adapter = gridAdapter;
            currentView = gridView;
            gridView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);

        } else if (cachedViewStyle == 1) { // list style
            listAdapter = new BookListAdapter(activity);
            adapter = listAdapter;
            currentView = listView;
            gridView.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        }

        adapter.setBooks(books);
        currentView.setAdapter(adapter);
        // The listeners are replaced on every build and read the fragment's live fields, not
        // values captured here.
        adapter.notifyDataSetChanged();

        // listen for item clicks, and poll back to the host activity
        currentView.setOnItemClickListener(new BookClickListener(this));
        currentView.setOnItemLongClickListener(new BookLongClickListener(this));

        // restores selection.
        if (savedPosition != -1) {
            // clearFocus stops a focused child from pulling the scroll position away from the
            // restored one.
            currentView.clearFocus();
            // Posting runs the restore on a later main-thread turn, after the new adapter has been
            // set.
            currentView.post(new SelectionRestorer(this));
        }

        // Cleared after the first adapter build, so the first-time check in reloadBooks applies
        // only once.
        firstTimeStyle = false;
    }

    /**
     * Update the specific book view after update. If book changes,
     * underlying data model has changed, and need to reflect it in view.
     */
    public void refreshBookView(Book book) {
        // Does nothing when the book is not in the list (pos -1) or its row is off screen, because
        // getViewAt then returns null.
        int pos = indexOfBook(book);

        View bookView = getViewAt(pos);
        if (bookView != null) {
            // The row's tag holds its BookViewHolder, which the adapter updates in place without a
            // full reload.
            BookViewHolder holder = (BookViewHolder) bookView.getTag();
            ((BookAdapter) currentView.getAdapter()).refreshView(pos, holder, book);
        }
    }

    /**
     * Scroll to specific book selection.
     */
    public void scrollToBook(Book book) {
        // find it in the current view, set selection if found.
        int pos = indexOfBook(book);
        // Uses the same index search as refreshBookView, so a book not in the list passes -1 to
        // setSelection.
        currentView.setSelection(pos);
    }

    /**
     * Get the index of a book in listViews.
     */
    private int indexOfBook(Book book) {
        int pos = -1;
        for (int i = 0; i < books.size(); i++)
        {
            Book b = (Book) books.get(i);
            // Books are matched by ISBN only. Placeholders and books without an ISBN never match,
            // and the first match wins.
            if (!b.isPlaceholder() && b.getIsbn() != null && b.getIsbn().equals(book.getIsbn())) {
                pos = i;
                break;
            }
        }
        return pos;
    }

    private View getViewAt(int index) {
        // Converts an adapter index to a child index. For example, index 12 with first visible 10
        // gives child 2, and a child outside the visible range comes back as null.
        return (index != -1) ? currentView.getChildAt(index - currentView.getFirstVisiblePosition()) : null;
    }

    @Override
    public void onImageLoaded(String isbn, Bitmap image) {
        // The views are rebuilt only once the cache reports it is fully cached, not once per
        // cover. The spinner is stopped on every loaded image.
        if (ReaderCache.getInstance().isFullyCached()) {
            reloadBooks();
        }
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onLoadFailed() {
        // no-op
    }

    /**
     * Update state. calls layout.setRefreshing(refreshing);
     */
    public void setRefreshing(boolean refreshing) {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(refreshing);
        }
        // Every call resets the scroll position and reloads, including when refreshing is set to
        // true.
        resetScrollPosition();
    }

    /**
     * Test if a task is currently running.
     */
    public boolean isTaskRunning(BookFetchTask task) {
        // Only a RUNNING, uncancelled task counts; a PENDING task is reported as not running.
        return task != null && !task.isCancelled() && task.getStatus().equals(AsyncTask.Status.RUNNING);
    }

    @Override
    public void onRefresh() {
        // reset scroll position
        savedPosition = -1;

        // only show the refresh indicator when near the top of the grid
        if (currentView.getFirstVisiblePosition() <= 1) {
            // The spinner shows only when the first visible item is 0 or 1. Further down, the
            // refresh is still requested but no spinner appears.
            swipeRefreshLayout.setRefreshing(true);
        } else {
            swipeRefreshLayout.setRefreshing(false);
        }

        // ask host activity to refresh library
        if (listener != null) {
            // The host does the refresh; the view updates when it later calls setRefreshing or
            // reloadBooks.
            listener.onRefreshRequested();
        }
    }

    /**
     * Return the book state filter of this fragment.
     */
    public int getStateFilter() {
        return stateFilter;
    }
}
