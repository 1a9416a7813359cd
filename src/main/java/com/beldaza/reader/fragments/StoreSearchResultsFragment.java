/*
 * Shows store search results for a text query or a category in a paged grid, with pull-to-refresh
 * and dialogs for sort, language and price. Every load goes through startSearch, which cancels any
 * running SearchBooksTask and starts a new one. Results come back in onSearchResults, which
 * appends books to bookList, keeps the first facets seen and updates the adapter and the grid or
 * empty views. The helper listeners and runnables in this package read and write its
 * package-private fields and call back into applySortOrder, onScrollChanged and showLoadingBar.
 * The book list, facets, filters and grid position survive recreation through the saved-instance
 * bundle.
 */
package com.beldaza.reader.fragments;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.beldaza.reader.ArrayResources;
import com.beldaza.reader.LayoutIds;
import com.beldaza.reader.MenuResources;
import com.beldaza.reader.StringResources;
import com.beldaza.reader.ViewIds;
import com.beldaza.reader.adapters.StoreBookGridAdapter;
import com.beldaza.reader.core.AppConfig;
import com.beldaza.reader.core.model.Book;
import com.beldaza.reader.core.model.Category;
import com.beldaza.reader.core.model.Facet;
import com.beldaza.reader.core.model.PriceRange;
import com.beldaza.reader.core.model.SearchResult;
import com.beldaza.reader.core.task.remote.store.SearchBooksTask;
import com.beldaza.reader.core.task.remote.store.SearchResultsListener;
import com.beldaza.reader.core.util.AnalyticsTracker;
import com.beldaza.reader.core.util.FragmentUtils;
import com.beldaza.reader.core.util.LanguageNames;
import com.beldaza.reader.core.util.SearchViewStyler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

/**
 * Acts as its own pull-to-refresh listener and as the result callback of every SearchBooksTask it
 * starts.
 */
public class StoreSearchResultsFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener,
        SearchResultsListener {
    private static final String ARG_SEARCH_QUERY = "search_query";
    private static final String ARG_CATEGORY = "category";
    private static final String ARG_IS_PREMIUM = "is_premium";
    private static final String STATE_BOOK_LIST = "book_list";
    private static final String STATE_SORT_FILTER = "sort_filter";
    private static final String STATE_GRID_VISIBLE_POSITION = "grid_visible_position";
    private static final String STATE_LANGUAGE_FACET = "language_facet";
    private static final String STATE_LANGUAGE_FILTER = "language_filter";
    private static final String STATE_PRICE_FACET = "price_facet";
    private static final String STATE_PRICE_FILTER = "price_filter";
    private static final String STATE_PRICE_RANGE_CURRENCY = "price_range_currency";

    /**
     * Sort field and direction passed to the search task. Both are null for plain text queries
     * outside premium or special categories.
     */
    private String sortFilter = null;
    private String sortOrder = null;
    private Category category;
    private boolean isPremium;

    private SearchBooksTask searchTask;
    private Button exploreButton;
    private LinearLayout emptyLayout;
    private RelativeLayout searchingLayout;
    private TextView emptySubTextView;
    private TextView emptyTextView;
    /**
     * Public so other code can reach the grid adapter; it is created in onCreateView.
     */
    public StoreBookGridAdapter adapter;
    GridView gridView;
    View loadingBar;
    String searchQuery;
    StoreResultsListener listener;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Holds the results of all loaded pages. It is null until the first result or a restore, and
     * it is cleared in place when the sort or filters change or on refresh.
     */
    ArrayList bookList;
    /**
     * "all" means no language filter; startSearch sends it as null.
     */
    String languageFilter = "all";
    /**
     * Filter values behind the language dialog rows, rebuilt each time the dialog opens, so row
     * index equals array index.
     */
    String[] languageOptions;
    private Facet languageFacet;
    String priceFilter = "all";
    String[] priceOptions;
    private Facet priceFacet;
    private String priceRangeCurrency;
    /**
     * Selected row of the sort dialog. In applySortOrder, rows 0 to 3 map to sort fields.
     */
    int sortIndex;
    /**
     * The value -1 means there is no saved scroll position to restore.
     */
    int gridVisiblePosition = -1;
    /**
     * Lets the saved position be applied only once, on the first adapter update that has one.
     */
    private boolean restorePending = true;
    private FragmentActivity activity;

    /**
     * The query, category and premium flag go into the arguments bundle. onCreate reads them back,
     * so they survive recreation of the fragment.
     */
    public static StoreSearchResultsFragment newInstance(String query, Category category,
                                                         boolean isPremium) {
        StoreSearchResultsFragment fragment = new StoreSearchResultsFragment();
        Bundle args = new Bundle();
        args.putString(ARG_SEARCH_QUERY, query);
        args.putSerializable(ARG_CATEGORY, category);
        args.putBoolean(ARG_IS_PREMIUM, isPremium);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = (FragmentActivity) activity;
        // If no host implementing StoreResultsListener is found, only a warning is logged and
        // listener stays null.
        listener = FragmentUtils.getHostOfType(this, StoreResultsListener.class);
        if (listener == null) {
            Log.w("StoreSearchResultsFragment:onAttach", "Activity should implement OnBookSelectedListener.");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            searchQuery = getArguments().getString(ARG_SEARCH_QUERY);
            category = (Category) getArguments().getSerializable(ARG_CATEGORY);
            isPremium = getArguments().getBoolean(ARG_IS_PREMIUM);
            // Premium screens and special categories use the category's own sort field and order,
            // each defaulting to weight and desc. For example, a special category with no sort
            // field gets weight/desc.
            if (category != null && (isPremium || category.getType().equals("special"))) {
                sortFilter = category.getSortFilter() != null ? category.getSortFilter() : "weight";
                sortOrder = category.getSortOrder() != null ? category.getSortOrder() : "desc";
            } else {
                // A text query sends no sort field or order. A browse without a query sorts by
                // weight, descending.
                if (searchQuery != null) {
                    sortFilter = null;
                    sortOrder = null;
                } else {
                    sortFilter = "weight";
                    sortOrder = "desc";
                }
            }
        }
        // Saved state overrides the list, sortFilter, position, facets, filters and currency.
        // sortOrder is not saved, so it keeps the value derived from the arguments above.
        if (savedInstanceState != null) {
            bookList = (ArrayList) savedInstanceState.getSerializable(STATE_BOOK_LIST);
            sortFilter = savedInstanceState.getString(STATE_SORT_FILTER);
            gridVisiblePosition = savedInstanceState.getInt(STATE_GRID_VISIBLE_POSITION);
            languageFacet = (Facet) savedInstanceState.getSerializable(STATE_LANGUAGE_FACET);
            languageFilter = savedInstanceState.getString(STATE_LANGUAGE_FILTER);
            priceFacet = (Facet) savedInstanceState.getSerializable(STATE_PRICE_FACET);
            priceFilter = savedInstanceState.getString(STATE_PRICE_FILTER);
            priceRangeCurrency = savedInstanceState.getString(STATE_PRICE_RANGE_CURRENCY);
        }
        // Required for onCreateOptionsMenu to be called so the sort and filter menu can be built.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(LayoutIds.fragment_store_search_results, container, false);
        emptyLayout = (LinearLayout) rootView.findViewById(ViewIds.fragment_store_empty_relativelayout);
        searchingLayout = (RelativeLayout) rootView.findViewById(ViewIds.fragment_store_searching_relativelayout);
        emptyTextView = (TextView) rootView.findViewById(ViewIds.fragment_store_empty_textview);
        emptySubTextView = (TextView) rootView.findViewById(ViewIds.fragment_store_empty_subtext_textview);
        exploreButton = (Button) rootView.findViewById(ViewIds.fragment_store_empty_explore_button);
        swipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(ViewIds.fragment_store_search_results_swiperefreshlayout);
        // A pull on the layout calls onRefresh on this fragment.
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setEnabled(true);
        int[] drawables = SearchViewStyler.getPullToRefreshColors();
        // Takes the first four entries of the array from getPullToRefreshColors as the spinner
        // colors.
        swipeRefreshLayout.setColorSchemeResources(drawables[0], drawables[1], drawables[2], drawables[3]);
        gridView = ((GridView) rootView.findViewById(ViewIds.fragment_store_search_results_gridview));
        // Uses the activity stored in onAttach, which the fragment lifecycle runs before this
        // method.
        adapter = new StoreBookGridAdapter(this.activity, isPremium);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new BookItemClickListener(this));
        // The scroll listener requests the next pages and keeps the adapter's visible range
        // current.
        gridView.setOnScrollListener(new BookScrollListener(this));
        loadingBar = rootView.findViewById(ViewIds.fragment_store_search_loading_bar);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Besides setting the title, updateActionBar starts a first load whenever no books are
        // held, so resuming with an empty list triggers a search.
        updateActionBar();
        int trackerId = isPremium ? StringResources.analytics_screen_shop_premium_search_results
                : StringResources.analytics_screen_shop_search_results;
        AnalyticsTracker.trackScreen(activity, AppConfig.getInstance(activity), trackerId);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        // The sort and filter menu is added only when browsing without a text query.
        if (searchQuery == null) {
            menuInflater.inflate(MenuResources.fragment_store_search_result_menu, menu);
            MenuItem submenuItem = menu.findItem(ViewIds.fragment_store_search_result_menu);
            if (submenuItem != null && submenuItem.hasSubMenu()) {
                Menu subMenu = submenuItem.getSubMenu();
                MenuItem languageFilterItem = subMenu.findItem(ViewIds.fragment_store_search_result_filter_language);
                MenuItem priceFilterItem = subMenu.findItem(ViewIds.fragment_store_search_result_filter_price_range);
                MenuItem sortByItem = subMenu.findItem(ViewIds.fragment_store_search_result_sort_by);
                // Genre categories show sort, and show the language filter once a language facet
                // has arrived. Every other case hides the whole submenu.
                if (category != null && category.getType().equals("genre")) {
                    if (sortByItem != null) sortByItem.setVisible(true);
                    if (languageFilterItem != null) languageFilterItem.setVisible(languageFacet != null);
                } else {
                    submenuItem.setVisible(false);
                }
                // The price filter needs a price facet and is never offered on premium screens.
                if (priceFilterItem != null)
                    priceFilterItem.setVisible(priceFacet != null && !isPremium);
            }
        }
        super.onCreateOptionsMenu(menu, menuInflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == ViewIds.fragment_store_search_result_sort_by) {
            String[] sortOptions = activity.getResources().getStringArray(ArrayResources.fragment_store_order_by_options);
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle(StringResources.fragment_library_menu_order_by);
            // The current sortIndex row is preselected, and a choice is handled by
            // SortOrderClickListener.
            builder.setSingleChoiceItems(sortOptions, sortIndex, new SortOrderClickListener(this));
            AlertDialog alert = builder.show();
            alert.setCanceledOnTouchOutside(true);
        } else if (item.getItemId() == ViewIds.fragment_store_search_result_filter_language) {
            // The language dialog opens only when the facet has at least one term.
            if (languageFacet != null && languageFacet.getTermsSorted("term_value_desc").size() > 0) {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle(this.getString(StringResources.fragment_store_search_results_filter_language));
                LinkedHashMap terms = languageFacet.getTermsSorted("term_value_desc");
                ArrayList termsList = new ArrayList();
                // "all" is always row 0. It is followed by the facet languages kept by
                // filterLanguages, in the facet's term_value_desc order.
                termsList.add("all");
                termsList.addAll(filterLanguages(terms.keySet()));
                languageOptions = new String[termsList.size()];
                languageOptions = (String[]) termsList.toArray(languageOptions);
                String[] labels = new String[languageOptions.length];
                for (int i = 0; i < languageOptions.length; i++) {
                    labels[i] = LanguageNames.getDisplayName(this.getResources(), languageOptions[i]);
                }
                // If the current filter is not among the options, no row is preselected (-1).
                builder.setSingleChoiceItems(labels, indexOf(languageOptions, languageFilter, -1),
                        new LanguageFilterClickListener(this));
                builder.show();
            }
        } else if (item.getItemId() == ViewIds.fragment_store_search_result_filter_price_range) {
            // The price dialog opens only when the price facet has at least one term.
            if (priceFacet != null && priceFacet.getTerms().size() > 0) {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle(getString(StringResources.fragment_store_search_results_filter_price_range));
                LinkedHashMap priceFacetMap = priceFacet.getTerms();
                ArrayList rangesList = new ArrayList();
                // "all" and each facet key become PriceRange objects and are sorted by
                // PriceRange's own ordering. Row order therefore comes from that comparison, not
                // from the facet map.
                rangesList.add("all");
                rangesList.addAll(priceFacetMap.keySet());
                ArrayList priceRanges = new ArrayList();
                for (int i = 0; i < rangesList.size(); i++) {
                    priceRanges.add(new PriceRange((String) rangesList.get(i)));
                }
                Collections.sort(priceRanges);
                priceOptions = new String[priceRanges.size()];
                String[] titles = new String[priceOptions.length];
                for (int i = 0; i < priceRanges.size(); i++) {
                    priceOptions[i] = ((PriceRange) priceRanges.get(i)).getFilterValue();
                    // The currency is taken once, from the first loaded book, and is then kept and
                    // saved. With no books it stays null and the labels get an empty currency
                    // string.
                    if (priceRangeCurrency == null) {
                        priceRangeCurrency = (bookList.size() > 0) ?
                                ((Book) bookList.get(0)).getCurrency().getCurrencyCode() : null;
                    }
                    titles[i] = ((PriceRange) priceRanges.get(i)).getLabel(getResources(),
                            priceRangeCurrency != null ? priceRangeCurrency : "");
                }
                // If the current price filter is not among the options, row 0 is preselected.
                builder.setSingleChoiceItems(titles, indexOf(priceOptions, priceFilter, 0),
                        new PriceFilterClickListener(this));
                builder.show();
            }
        }
        // The superclass result is returned even for the items handled above.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Keeps only terms found in the fixed list of five language codes, in the set's iteration
     * order. For example, {eng, fre, spa} yields [eng, spa].
     */
    private Collection filterLanguages(Set terms) {
        List priorityLanguages = Arrays.asList("spa", "eng", "cat", "baq", "glg");
        ArrayList filtered = new ArrayList();
        Iterator termsIt = terms.iterator();
        while (termsIt.hasNext()) {
            String lang = (String) termsIt.next();
            if (priorityLanguages.contains(lang)) {
                filtered.add(lang);
            }
        }
        return filtered;
    }

    /**
     * Linear search that returns the first index whose entry equals find, or whenNotFound. For
     * example, finding "b" in [all, a, b] gives 2, and a null find gives whenNotFound.
     */
    private int indexOf(String[] options, String find, int whenNotFound) {
        int index = whenNotFound;
        for (int i = 0; i < options.length; i++) {
            if (options[i].equals(find)) {
                index = i;
                break;
            }
        }
        return index;
    }

    @Override
    public void onPause() {
        // A search still running when the fragment pauses is cancelled.
        if (isTaskRunning(searchTask)) {
            searchTask.cancelSearch();
        }
        super.onPause();
    }

    /**
     * Called by the sort and filter dialogs. It empties the list and the grid, then maps sortIndex
     * to a field: 0 weight, 1 publishTime, 2 rating, 3 a reading score chosen by isPremium. The
     * order is always desc, and loading restarts at offset 0. Any other index keeps the previous
     * sort.
     */
    final void applySortOrder() {
        // The list object is kept but emptied. onSearchResults then treats it as a new list and
        // resets the grid's adapter.
        if (bookList != null) {
            bookList.clear();
            adapter.notifyDataSetChanged();
        }
        if (sortIndex == 0) {
            sortOrder = "desc";
            sortFilter = "weight";
        }
        if (sortIndex == 1) {
            sortOrder = "desc";
            sortFilter = "publishTime";
        }
        if (sortIndex == 2) {
            sortOrder = "desc";
            sortFilter = "rating";
        }
        if (sortIndex == 3) {
            sortOrder = "desc";
            sortFilter = isPremium ? "readingScoreSubscriptiontotal" : "readingScoreRegulartotal";
        }
        loadFirstPage();
    }

    /**
     * If no books are held, shows the refresh spinner and loads the first page. Otherwise it only
     * rebinds the adapter to the existing list. Called from onResume and onRefresh.
     */
    private void updateActionBar() {
        if (bookList == null || bookList.size() == 0) {
            swipeRefreshLayout.setRefreshing(true);
            loadFirstPage();
        } else {
            updateAdapter(false);
        }
        ActionBar actionBar = activity.getActionBar();
        actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
        // The title is the category title, or else the formatted "results for" string with the
        // search query.
        if (category != null) {
            actionBar.setTitle(category.getTitle());
        } else {
            actionBar.setTitle(String.format(activity.getResources().getString(StringResources.fragment_search_results_results_for), searchQuery));
        }
        // Turns off the drawer indicator when the main navigation drawer fragment is present.
        NavigationDrawerFragment navigationDrawerFragment = (NavigationDrawerFragment) activity.getSupportFragmentManager().findFragmentById(ViewIds.activity_mainapp_navigationdrawer);
        if (navigationDrawerFragment != null) {
            navigationDrawerFragment.setDrawerIndicatorEnabled(false);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putSerializable(STATE_BOOK_LIST, bookList);
        outState.putString(STATE_SORT_FILTER, sortFilter);
        // Saves the grid's first visible item, which onCreate restores and updateAdapter applies;
        // -1 is saved when no grid exists.
        outState.putInt(STATE_GRID_VISIBLE_POSITION,
                gridView != null ? gridView.getFirstVisiblePosition() : -1);
        outState.putSerializable(STATE_LANGUAGE_FACET, languageFacet);
        outState.putString(STATE_LANGUAGE_FILTER, languageFilter);
        outState.putSerializable(STATE_PRICE_FACET, priceFacet);
        outState.putString(STATE_PRICE_FILTER, priceFilter);
        outState.putString(STATE_PRICE_RANGE_CURRENCY, priceRangeCurrency);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onSearchResults(boolean firstPage, SearchResult result, String languageFilter, String priceFilter) {
        boolean newList = false;
        LinkedList resultsAdd = result.getBooks();
        // Each facet is taken only from the first response that arrives while it is still null, so
        // later pages never replace it. The filter value returned with that response is stored,
        // with null becoming "all", and the menu is rebuilt so the filter items can appear.
        if (priceFacet == null) {
            priceFacet = (Facet) result.getFacets().get("price");
            this.priceFilter = priceFilter == null ? "all" : priceFilter;
            activity.invalidateOptionsMenu();
        }
        if (languageFacet == null) {
            languageFacet = (Facet) result.getFacets().get("language");
            this.languageFilter = languageFilter == null ? "all" : languageFilter;
            activity.invalidateOptionsMenu();
        }
        // A missing or empty list is replaced by a fresh one and flagged as new. Otherwise the
        // page is appended to the books already loaded.
        if (bookList == null || bookList.size() == 0) {
            bookList = new ArrayList();
            newList = true;
        }
        if (bookList != null) {
            bookList.addAll(resultsAdd);
        }
        // The adapter is updated before the grid or empty view is chosen. For premium results,
        // updateResultsView updates it again.
        updateAdapter(newList);
        swipeRefreshLayout.setRefreshing(false);
        searchingLayout.setVisibility(View.GONE);
        updateResultsView(newList);
        hideLoadingBar();
    }

    /**
     * Slides the bar in from 100 pixels below over 500 ms. The bar becomes visible at once, and
     * BookScrollListener calls this when the next page is requested.
     */
    final void showLoadingBar() {
        Animation anim = new TranslateAnimation(0.0f, 0.0f, 100f, 0.0f);
        anim.setDuration(500);
        loadingBar.startAnimation(anim);
        loadingBar.setVisibility(View.VISIBLE);
    }

    /**
     * Slides the bar 100 pixels down over 500 ms. It becomes GONE only when
     * LoadingAnimationListener sees the animation end.
     */
    private void hideLoadingBar() {
        Animation anim = new TranslateAnimation(0.0f, 0.0f, 0.0f, 100f);
        anim.setDuration(500);
        loadingBar.startAnimation(anim);
        anim.setAnimationListener(new LoadingAnimationListener(this));
    }

    /**
     * Chooses between the grid and the empty view. On premium screens an empty list shows the
     * layout with the explore button. With a text query an empty list shows the no-books message
     * with the query. When browsing, only a non-null empty list shows the message, and a null list
     * keeps the grid.
     */
    private void updateResultsView(boolean firstPage) {
        if (isPremium) {
            if (bookList == null || bookList.size() <= 0) {
                swipeRefreshLayout.setVisibility(View.GONE);
                exploreButton.setOnClickListener(new ExploreClickListener(this));
                emptyLayout.setVisibility(View.VISIBLE);
            } else {
                swipeRefreshLayout.setVisibility(View.VISIBLE);
                emptyLayout.setVisibility(View.GONE);
                updateAdapter(firstPage);
            }
        } else {
            if (searchQuery != null) {
                if (bookList == null || bookList.size() <= 0) {
                    showEmptyMessage(searchQuery);
                } else {
                    swipeRefreshLayout.setVisibility(View.VISIBLE);
                    emptyLayout.setVisibility(View.GONE);
                }
            } else {
                if (bookList != null && bookList.size() == 0) {
                    showEmptyMessage("");
                } else {
                    swipeRefreshLayout.setVisibility(View.VISIBLE);
                    emptyLayout.setVisibility(View.GONE);
                }
            }
        }
        swipeRefreshLayout.setRefreshing(false);
        searchingLayout.setVisibility(View.GONE);
    }

    /**
     * Hides the explore button and the main empty text, then sets the no-books title as HTML with
     * the query appended in bold quotes. For example, "cats" appends ' <b>"cats"</b>', and a blank
     * query is appended unchanged.
     */
    private void showEmptyMessage(String query) {
        exploreButton.setVisibility(View.GONE);
        emptyTextView.setVisibility(View.GONE);
        if (query != null && !query.trim().equals("")) {
            query = " <b>\"" + query + "\"</b>";
        }
        if (emptySubTextView != null)
            emptySubTextView.setText(Html.fromHtml(getResources().getString(StringResources.fragment_store_search_no_books_title) + query));
        emptyLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSearchError() {
        swipeRefreshLayout.setRefreshing(false);
        Toast.makeText(activity, activity.getResources().getString(StringResources.error_no_network), Toast.LENGTH_SHORT).show();
        if (searchQuery != null) {
            updateResultsView(true);
        }
        hideLoadingBar();
    }

    /**
     * Loads from nextOffset. onSearchResults appends the results while the list is non-empty.
     */
    void onScrollChanged(int page, int nextOffset) {
        startSearch(nextOffset);
    }

    /**
     * For a new list, the adapter is set on the grid again. In every case the adapter gets the
     * current list and is notified.
     */
    private void updateAdapter(boolean newList) {
        if (newList) {
            gridView.setAdapter(adapter);
        }
        adapter.setBooks(bookList);
        adapter.notifyDataSetChanged();
        // The saved position is applied only once. Posting the selection lets it run after the
        // grid has handled the data change.
        if (this.restorePending && this.gridVisiblePosition != -1) {
            restorePending = !restorePending;
            gridView.clearFocus();
            gridView.post(new SelectPositionRunnable(this));
        }
    }

    private void loadFirstPage() {
        startSearch(0);
    }

    /**
     * Every load, whether the first page or a later one, goes through here. The full-screen
     * searching layout appears only while no list exists at all.
     */
    private void startSearch(int fromIndex) {
        swipeRefreshLayout.setRefreshing(true);
        if (bookList == null) {
            searchingLayout.setVisibility(View.VISIBLE);
        }
        // A search still running is dropped, so its page does not land in the new list.
        if (isTaskRunning(searchTask)) {
            searchTask.cancelSearch();
        }
        // No category and "all" filters are sent as null.
        searchTask = new SearchBooksTask(activity, searchQuery, sortFilter,
                sortOrder, category != null ? category.getId() : null,
                fromIndex,
                languageFilter.equals("all") ? null : languageFilter,
                priceFilter.equals("all") ? null : priceFilter,
                -1, isPremium, this);
        // This fragment, passed above as the SearchResultsListener, receives the outcome through
        // onSearchResults or onSearchError.
        searchTask.executeSearch(new Void[0]);
    }

    @Override
    public void onRefresh() {
        if (gridView.getFirstVisiblePosition() <= 1) {
            new Handler().postDelayed(new ScrollToTopRunnable(this), 1000);
            if (bookList != null) {
                bookList.clear();
            }
            updateActionBar();
        } else {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Returns true only for a non-null, non-cancelled task whose AsyncTask status is RUNNING. A
     * PENDING or FINISHED task counts as not running.
     */
    public boolean isTaskRunning(SearchBooksTask task) {
        return (task != null && !task.isCancelled()
                && task.getStatus().equals(AsyncTask.Status.RUNNING));
    }
}
