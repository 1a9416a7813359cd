/*
 * Shows StoreCategoriesFragment in StoreScreenHost, waits for its list adapter and compares the
 * row labels for the regular and the premium store. A tap on a row must make the host record a
 * category event and swap in StoreSearchResultsFragment, whose books are then checked. The rows
 * helper is static so that StoreSearchResultsFragmentTest can reuse it to reach a category's
 * results.
 */
package com.beldaza.reader.fragments;

import static org.junit.Assert.assertEquals;

import android.widget.ListAdapter;

import com.beldaza.standin.StandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The store's categories as a store tab lists them, against the stand-in: the store's own lists,
 * then its genres; a tap opens the category's books.
 */
@RunWith(RobolectricTestRunner.class)
public class StoreCategoriesFragmentTest {
    private StoreScreenHost host;

    @Before
    public void setUp() throws Exception {
        // A signed-in, synced session is needed before the categories can load.
        host = ScreenHost.setUpSignedInAsAna(StoreScreenHost.class);
    }

    @After
    public void tearDown() throws InterruptedException {
        ScreenHost.settle();
    }

    /** Shows a store's categories; answers their rows. */
    static List<String> rows(StoreScreenHost host, StoreCategoriesFragment categories) throws InterruptedException {
        host.show(categories);
        // The adapter stays null until the categories have loaded, so StandIn.await polls until it
        // is set.
        StandIn.await(() -> categories.getListAdapter() != null);
        List<String> rows = new ArrayList<>();
        ListAdapter adapter = categories.getListAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Rows are compared by each item's toString.
            rows.add(adapter.getItem(i).toString());
        }
        return rows;
    }

    @Test
    public void categoriesListAndOpenTheirBooks() throws Exception {
        StoreCategoriesFragment categories = StoreCategoriesFragment.newInstance(false);
        assertEquals(List.of("Any", "For sale", "Essays", "Novel", "Stories"), rows(host, categories));
        // Position 4 is "Stories"; a null view is passed, and only the position and id are given.
        categories.getListView().performItemClick(null, 4, 4);
        assertEquals(List.of("category Stories"), host.events);
        // The host's onCategorySelected has already replaced the categories with the results.
        StoreSearchResultsFragment stories = (StoreSearchResultsFragment) host.current();
        // bookList stays null until the category's search returns.
        StandIn.await(() -> stories.bookList != null);
        assertEquals("Cuentos del puerto de sal", stories.adapter.getItem(0).getTitle());
        assertEquals("Winter Letters", stories.adapter.getItem(1).getTitle());

        // The premium store's: its own list, and the genres of its books.
        assertEquals(List.of("All books", "Essays", "Novel", "Stories"), rows(host, StoreCategoriesFragment.newInstance(true)));
    }
}
