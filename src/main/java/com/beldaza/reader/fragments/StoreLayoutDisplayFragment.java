/*
 * Shows a store page as a vertical list of rows, one per category from a layout request, each row
 * a titled grid of at most two lines of books. Categories come from ReaderCache when onCreate
 * finds them, otherwise from a BookLoader. onResume or pull-to-refresh starts the loader, which
 * reports back through onLayoutsLoaded or onLayoutsLoadFailed. populateLayouts rebuilds the rows
 * and posts a LayoutColumnsRunnable for each row to fit its grid to the row's width. Taps on books
 * and row titles go to the host's StoreLayoutListener, and a running load is cancelled in onPause.
 */
package com.beldaza.reader.fragments;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.beldaza.reader.ViewIds;
import com.beldaza.reader.LayoutIds;
import com.beldaza.reader.StringResources;
import com.beldaza.reader.adapters.StoreBookGridAdapter;
import com.beldaza.reader.components.ExpandedHeightGridView;
import com.beldaza.reader.core.model.Category;
import com.beldaza.reader.core.task.DownloadTask;
import com.beldaza.reader.core.task.net.store.BookLoader;
import com.beldaza.reader.core.task.net.store.LayoutLoadListener;
import com.beldaza.reader.core.util.FragmentUtils;
import com.beldaza.reader.core.util.ReaderCache;
import com.beldaza.reader.core.util.SearchViewStyler;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment that displays the store layout lists.
 */
public class StoreLayoutDisplayFragment extends Fragment
        implements SwipeRefreshLayout.OnRefreshListener, LayoutLoadListener {


    /**
     * Null until filled from the cache or from the network. Null forces a network load on the next
     * onResume().
     */
    private Category[] layouts;

    /**
     * Request string passed to BookLoader, and with premium the ReaderCache key.
     */
    private String layoutRequest;

    /**
     * Selects the premium or standard catalog for loading, caching and the grid adapters.
     */
    private boolean premium = false;

    /**
     * LayoutColumnsRunnable reads this and skips its work while it is null.
     */
    Activity activity;
    /**
     * May be null; both click listeners check it before use.
     */
    StoreLayoutListener listener;

    private LinearLayout itemContainer;

    private ScrollView scrollView;

    private SwipeRefreshLayout refreshLayout;


    private View rootView;
    /**
     * Most recent loader, kept so onPause can cancel it.
     */
    private BookLoader loadTask;


    public static StoreLayoutDisplayFragment newInstance(String layoutRequest, boolean premium) {

        StoreLayoutDisplayFragment fragment = new StoreLayoutDisplayFragment();
        Bundle args = new Bundle();
        args.putString("request_layout", layoutRequest);
        args.putBoolean("is_premium", premium);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
        listener = FragmentUtils.getHostOfType(this, StoreLayoutListener.class);
        if (listener == null) {
            Log.w("StoreLayoutDisplayFragment:onAttach", "Activity should implement StoreLayoutDisplayFragment.");
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ReaderCache cache = ReaderCache.getInstance();
        if (getArguments() != null) {
            premium = getArguments().getBoolean("is_premium");
            layoutRequest = getArguments().getString("request_layout");
        }
        // The cache key is the pair (premium, layoutRequest); on a hit the list is copied into an
        // array so onResume can show it without loading.
        if (cache.getList(premium, layoutRequest) != null) {
            ArrayList<Category> data = cache.getList(premium, layoutRequest);
            layouts = new Category[data.size()];
            data.toArray(layouts);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                          Bundle savedInstanceState) {
        rootView = inflater.inflate(
                LayoutIds.fragment_store_layout_display, container, false);


        refreshLayout = (SwipeRefreshLayout) rootView.findViewById(ViewIds.fragment_store_layout_display_swiperefreshlayout);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setEnabled(true);

        // Four colour resources are read from the returned array.
        int[] PTRDrawableColors = SearchViewStyler.getPullToRefreshColors();
        refreshLayout.setColorSchemeResources(PTRDrawableColors[0], PTRDrawableColors[1],
                PTRDrawableColors[2], PTRDrawableColors[3]);

        scrollView = (ScrollView) rootView.findViewById(ViewIds.fragment_store_layout_display_scrollview);
        // Stays hidden until populateLayouts has built the rows.
        scrollView.setVisibility(View.GONE);

        itemContainer = (LinearLayout) rootView.findViewById(ViewIds.fragment_store_layout_display_item_container);

        return rootView;
    }


    @Override
    public void onResume() {
        // Loads from the network only when no array exists yet, and otherwise redraws the rows
        // from the array.
        loadLayouts(layouts == null);
        super.onResume();
    }


    @Override
    public void onPause() {
        // A loader that is still running is cancelled; if layouts is still null, the next onResume
        // starts a new one.
        if (isTaskRunning(loadTask)) {
            loadTask.cancel();
        }
        super.onPause();
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onLayoutsLoaded(boolean premium, String urlRequest, ArrayList data) {
        // Redraws only when the result differs from the cached list, so an identical refresh just
        // stops the spinner. With nothing cached, equals(null) is false, so the first result is
        // stored and shown.
        if (!data.equals(ReaderCache.getInstance().getList(premium, urlRequest))) {
            ReaderCache.getInstance().putList(premium, urlRequest, data);
            layouts = new Category[data.size()];
            data.toArray(layouts);
            populateLayouts(layouts);
        }
        // Runs whether or not the rows changed.
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void onLayoutsLoadFailed() {
        // Rows already on screen stay; only a short no-network toast is added.
        refreshLayout.setRefreshing(false);
        Toast.makeText(activity.getApplicationContext(),
                activity.getResources().getString(StringResources.error_no_network), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRefresh() {
        loadLayouts(true);
    }


    private void loadLayouts(boolean refresh) {

        // With refresh set but no activity attached, nothing loads and the indicator stays off.
        if (refresh) {
            if (activity != null) {
                refreshLayout.setRefreshing(true);
                loadTask = new BookLoader(premium, activity, StoreLayoutDisplayFragment.this);
                loadTask.load(new String[]{layoutRequest});
            }
        } else {
            // This path needs layouts to be non-null; onResume only takes it when the cache filled
            // the array.
            populateLayouts(layouts);
        }
    }

    private void populateLayouts(Category[] layouts) {

        // Rows are rebuilt from scratch on each call, so repeated calls do not duplicate them.
        itemContainer.removeAllViews();

        for (int i = 0; i < layouts.length; i++) {
            Category layout = layouts[i];
            final List layoutList = layout.getBooks();
            // Categories with a null or empty book list get no row.
            if (layoutList != null && layoutList.size() > 0) {
                // Inflated without a parent; itemContainer.addView attaches the row below.
                RelativeLayout view = (RelativeLayout) activity.getLayoutInflater()
                        .inflate(LayoutIds.fragment_store_layout_display_item, null);
                ExpandedHeightGridView grid = (ExpandedHeightGridView) view.findViewById(ViewIds.fragment_store_layout_display_item_gridview);
                final StoreBookGridAdapter adapter = new StoreBookGridAdapter(activity, premium, false);
                // Hidden until LayoutColumnsRunnable sets the column count and fills the adapter.
                view.setVisibility(View.INVISIBLE);
                grid.setAdapter(adapter);
                grid.setOnItemClickListener(new LayoutItemClickListener(this, layoutList));


                // Posted so the sizing runs after this pass, once the row sits in itemContainer
                // and has been laid out with a width.
                view.post(new LayoutColumnsRunnable(this, adapter, view, layoutList, grid));

                TextView headerTextView = (TextView) view.findViewById(ViewIds.fragment_store_layout_display_item_title_text);
                Button headerButton = (Button) view.findViewById(ViewIds.fragment_store_layout_display_item_title_button);
                headerButton.setOnClickListener(new LayoutTitleClickListener(this, layout));
                headerTextView.setText(layout.getTitle());
                itemContainer.addView(view);
            }
        }
        scrollView.setVisibility(View.VISIBLE);
    }


    public boolean isTaskRunning(DownloadTask task) {
        // True only for a non-null task that is not cancelled and whose AsyncTask status is
        // RUNNING, so a pending or finished task counts as not running.
        return task != null && !task.isCancelled() && task.getStatus().equals(AsyncTask.Status.RUNNING);
    }

    /**
     * PurchaseSuccessRunnable calls this; the old rows are removed before the new load starts.
     */
    public void reloadLayouts() {
        if (itemContainer != null) {
            itemContainer.removeAllViews();
        }
        loadLayouts(true);
    }

    // Inflates the given layout into a temporary parent and returns its measured width and height
    int[] measureView(LayoutInflater inflater, int id) {
        // The temporary FrameLayout parent lets the wrap-content params apply while the item is
        // measured.
        FrameLayout measureParent = new FrameLayout(activity);
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(
                AbsListView.LayoutParams.WRAP_CONTENT, AbsListView.LayoutParams.WRAP_CONTENT);
        View bookGridItem = inflater.inflate(id, null);
        measureParent.addView(bookGridItem, params);
        bookGridItem.forceLayout();
        // A raw 1000 has zero mode bits, so both specs are MeasureSpec.UNSPECIFIED and the item
        // reports its preferred size.
        bookGridItem.measure(1000, 1000);
        int width = bookGridItem.getMeasuredWidth();
        int height = bookGridItem.getMeasuredHeight();
        // The item is detached again so nothing keeps the temporary parent.
        measureParent.removeAllViews();
        return new int[]{width, height};
    }
}
