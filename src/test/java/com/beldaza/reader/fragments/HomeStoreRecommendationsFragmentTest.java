/*
 * Shows HomeStoreRecommendationsFragment on a fresh ScreenHost, waits for its load to end, then
 * checks its title, grid and adapter. The recommendations land in ReaderCache's current library,
 * and a later fragment reads them from there without a new request; setUp clears that library for
 * this reason. The failing and offline cases change the session or the network before the fragment
 * is shown.
 */
package com.beldaza.reader.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import com.beldaza.reader.ViewIds;
import com.beldaza.reader.core.model.UserSession;
import com.beldaza.reader.core.util.ReaderCache;
import com.beldaza.standin.StandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Date;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The home's recommendations as the home shows them, against the stand-in: at most two rows of
 * the books recommended, kept in the cache, and what shows offline or when they cannot be had.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeStoreRecommendationsFragmentTest {
    private Application app;
    private ScreenHost host;

    @After
    public void tearDown() throws InterruptedException {
        ScreenHost.settle();
    }

    @Before
    public void setUp() throws Exception {
        // Clears StandIn's state and the cache, so recommendations from one test cannot show in
        // the other.
        StandIn.reset();
        app = RuntimeEnvironment.getApplication();
        ReaderCache.setCurrentLibrary(null);
    }

    private HomeStoreRecommendationsFragment show() throws Exception {
        // A new activity on every call, so each show starts with its own host and events.
        host = Robolectric.setupActivity(ScreenHost.class);
        HomeStoreRecommendationsFragment home = host.show(HomeStoreRecommendationsFragment.newInstance());
        View empty = home.getView().findViewById(ViewIds.fragment_home_store_recommendations_grid_view_empty);
        // Waits until the empty view is hidden, which happens in every outcome these tests check.
        StandIn.await(() -> empty.getVisibility() != View.VISIBLE);
        return home;
    }

    private static String title(HomeStoreRecommendationsFragment home) {
        return ((TextView) home.getView().findViewById(ViewIds.fragment_home_store_recommendations_title)).getText().toString();
    }

    @Test
    public void recommendationsShowInAtMostTwoRowsAndAreKept() throws Exception {
        StandIn.signInAndSync(app, "ben@example.com", "orchard");
        HomeStoreRecommendationsFragment home = show();
        assertEquals("Recommended for you", title(home));
        assertEquals(View.VISIBLE, home.gridView.getVisibility());
        // Ben's library lacks three of the available books; all fit in two rows of two.
        assertEquals(2, home.gridView.getNumColumns());
        assertTrue(home.gridView.getColumnWidth() > 0);
        // Three books in two columns: one row of two and one row of one.
        assertEquals(3, home.adapter.getCount());
        // The same three books are now held in the cache's current library.
        assertEquals(3, ReaderCache.getCurrentLibrary().getBooks().size());
        home.gridView.performItemClick(null, 1, 1);
        // Position 1 of 3 items: the event carries item 1's ISBN and 1/3.
        assertEquals(List.of("recommendation " + home.adapter.getItem(1).getIsbn() + " 1/3"), host.events);

        // Kept: the next home shows them from the cache, at once.
        HomeStoreRecommendationsFragment again = host.show(HomeStoreRecommendationsFragment.newInstance());
        // No await here: the count is already right when the fragment shows, because it comes from
        // the cache.
        assertEquals(3, again.adapter.getCount());
        assertEquals("Recommended for you", title(again));
    }

    @Test
    public void offlineOrFailingRecommendationsSaySo() throws Exception {
        // A session with the token "expired" makes the request fail, and nothing is cached to fall
        // back on because setUp cleared it.
        UserSession.getInstance().setUser("expired", "ana@example.com", "Ana", "Ruiz", new Date());
        HomeStoreRecommendationsFragment failed = show();
        assertEquals("No recommendations for now", title(failed));
        assertTrue(failed.gridView.getVisibility() != View.VISIBLE);

        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the fragment must report being offline, not a failure.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        HomeStoreRecommendationsFragment offline = show();
        assertEquals("Go online to see the books we recommend", title(offline));
    }
}
