/*
 * Shows a grid of recommended store books on the home screen. onResume calls loadRecommendations,
 * which uses the category cached in ReaderCache. When no category is cached and a user is logged
 * in, it starts a RecommendationsLoader, whose result arrives in onRecommendationsLoaded and is
 * cached there. Both paths end in showEmpty or showGrid; showGrid posts a
 * RecommendationsLayoutRunnable that sizes the grid once the root view is laid out and hands the
 * leading books to the adapter. The grid stays invisible until that runnable fills it, and a
 * running loader is cancelled on pause.
 */
package com.beldaza.reader.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import com.beldaza.reader.LayoutIds;
import com.beldaza.reader.StringResources;
import com.beldaza.reader.ViewIds;
import com.beldaza.reader.adapters.StoreBookGridAdapter;
import com.beldaza.reader.core.api.tasks.books.BookLoadListener;
import com.beldaza.reader.core.api.tasks.books.RecommendationsLoader;
import com.beldaza.reader.core.model.Category;
import com.beldaza.reader.core.model.UserSession;
import com.beldaza.reader.core.util.FragmentUtils;
import com.beldaza.reader.core.util.NetworkUtils;
import com.beldaza.reader.core.util.ReaderCache;

import java.util.ArrayList;

public class HomeStoreRecommendationsFragment extends Fragment implements BookLoadListener {

    View rootView;
    Activity activity;
    RecommendationSelectionListener listener;

    private TextView titleView;
    private View emptyView;
    GridView gridView;
    StoreBookGridAdapter adapter;
    private RecommendationsLoader loader;
    /**
     * Raw list of the current category's books; the layout runnable reads it to decide how many to
     * show.
     */
    ArrayList recommendedBooks;

    /**
     * The adapter and measureItemSize both use this layout, so the measured size matches the real
     * cells.
     */
    private int itemLayoutRes = LayoutIds.fragment_home_store_recommendation_item;

    public static HomeStoreRecommendationsFragment newInstance() {
        HomeStoreRecommendationsFragment fragment = new HomeStoreRecommendationsFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(LayoutIds.fragment_home_store_recommendations, container, false);

        titleView = (TextView) rootView.findViewById(ViewIds.fragment_home_store_recommendations_title);
        gridView = (GridView) rootView.findViewById(ViewIds.fragment_home_store_recommendations_grid_view);
        emptyView = rootView.findViewById(ViewIds.fragment_home_store_recommendations_grid_view_empty);

        // Item clicks go to a RecommendationClickListener that receives this fragment.
        gridView.setOnItemClickListener(new RecommendationClickListener(this));

        // hidden until the items have been laid out
        gridView.setVisibility(View.INVISIBLE);

        // Load adapter
        adapter = new StoreBookGridAdapter(activity.getApplicationContext(), itemLayoutRes, false);
        // The adapter above takes its context from the activity stored in onAttach, which runs
        // before onCreateView.
        gridView.setAdapter(adapter);

        return rootView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
        // A missing host listener is only logged; the fragment keeps working with listener left
        // null.
        listener = FragmentUtils.getHostOfType(
                this, RecommendationSelectionListener.class);
        if (listener == null) {
            Log.w("HomeStoreRecommendationsFragment:onAttach", "Activity should implement HomeStoreRecommendationsInteractionListener.");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Recommendations are reloaded on every onResume() call, from the cache when one is present.
        loadRecommendations();
    }

    public void loadRecommendations() {

        // Without a network nothing is loaded: the title shows a no-network message and the
        // placeholder is hidden.
        if (NetworkUtils.isNetworkConnected(activity.getApplicationContext())) {

            // Load library recommendations
            emptyView.setVisibility(View.VISIBLE);
            // A cached category is reused on every resume; only onRecommendationsLoaded stores
            // one.
            Category category = ReaderCache.getCurrentLibrary();
            if (category == null) {
                // fetch them
                titleView.setVisibility(View.INVISIBLE);
                // When no user is logged in, no loader starts, so the placeholder stays visible
                // and the title stays hidden.
                if (UserSession.getInstance().isLoggedIn()) {
                    boolean mainClient = UserSession.getInstance().isMainClient();
                    loader = new RecommendationsLoader(activity, this);
                    // The main-client flag is the loader's single argument.
                    loader.executeTask(new Boolean[]{mainClient});
                }
            } else {
                recommendedBooks = new ArrayList(category.getBooks());
                if (recommendedBooks.size() < 1) {
                    // no recommendations
                    showEmpty();
                } else {
                    // in cache, do load them
                    showTitle(category.getTitle());
                    showGrid();
                }
            }
        } else {
            titleView.setText(getResources().getString(StringResources.fragment_home_store_recommendations_no_network_available));
            emptyView.setVisibility(View.GONE);
        }
    }

    private void showTitle (String title) {
        titleView.setVisibility(View.VISIBLE);
        titleView.setText(title);
    }

    private void showEmpty () {
        titleView.setVisibility(View.VISIBLE);
        titleView.setText(getText(StringResources.fragment_home_store_recommendations_no_results));
        emptyView.setVisibility(View.GONE);
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();
        // A loader still running is cancelled on pause; the next onResume starts a new load.
        if (loader != null)
            loader.cancel();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the host reference once the activity is detached.
        listener = null;
    }

    @Override
    public void onRecommendationsLoaded(boolean success, Category bookCategory) {
        // The success flag is not read; the category's books alone decide the outcome, and only a
        // non-empty category is cached.
        recommendedBooks = new ArrayList<>(bookCategory.getBooks());
        if (recommendedBooks.size() < 1) {
            // no recommendations
            showEmpty();
        } else {
            // cache and show them
            ReaderCache.setCurrentLibrary(bookCategory);
            showTitle(bookCategory.getTitle());
            showGrid();
        }
    }

    private void showGrid () {
        // Posting defers sizing until the root view has been laid out, because the runnable
        // divides the root's width and height by the item size.
        emptyView.setVisibility(View.GONE);
        rootView.post(new RecommendationsLayoutRunnable(this));
    }

    /**
     * Inflates one item into a throwaway frame to learn its natural size, and returns {width,
     * height} in pixels.
     */
    int[] measureItemSize(LayoutInflater inflater) {
        FrameLayout frame = new FrameLayout(activity);
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.WRAP_CONTENT, AbsListView.LayoutParams.WRAP_CONTENT);

        View v = inflater.inflate(itemLayoutRes, null);
        frame.addView(v, params);
        v.forceLayout();
        // As a raw measure spec, 1000 has zero mode bits, which is UNSPECIFIED, so the item
        // measures to its content size.
        v.measure(1000, 1000);

        int width = v.getMeasuredWidth();
        int height = v.getMeasuredHeight();

        frame.removeAllViews();

        return new int[]{width, height};
    }

    @Override
    public void onError() {
        // A load error is shown like an empty result, with the grid hidden.
        gridView.setVisibility(View.INVISIBLE);
        showEmpty();
    }
}
