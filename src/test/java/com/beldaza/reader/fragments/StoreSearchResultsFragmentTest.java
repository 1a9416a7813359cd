/*
 * Opens StoreSearchResultsFragment either from a category row or directly with a query. It reads
 * the fragment's private searchTask through ReflectionHelpers to tell when paging has settled.
 * Filters are picked through the options menu and the items of the shadow AlertDialog. Each pick
 * reloads the results, so every pick is followed by awaitPages or an await before any assertion.
 */
package com.beldaza.reader.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Application;
import android.os.AsyncTask;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import com.beldaza.reader.StringResources;
import com.beldaza.reader.ViewIds;
import com.beldaza.reader.core.model.UserSession;
import com.beldaza.reader.core.task.remote.store.SearchBooksTask;
import com.beldaza.standin.StandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * A category's or a search's books as the store shows them, against the stand-in: the grid asks
 * for the next page at its end, the filters reload from the start with fewer books, and an empty
 * result or a failed search says so.
 */
@RunWith(RobolectricTestRunner.class)
public class StoreSearchResultsFragmentTest {
    private Application app;
    private StoreScreenHost host;

    @Before
    public void setUp() throws Exception {
        // A signed-in, synced session is needed for categories and searches.
        host = ScreenHost.setUpSignedInAsAna(StoreScreenHost.class);
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() throws InterruptedException {
        ScreenHost.settle();
    }

    /**
     * Waits until the results show and the grid, scrolled to their end, has asked for the page
     * after them; answers the offset it asked from.
     */
    private int awaitPages(StoreSearchResultsFragment results) throws InterruptedException {
        // Settled means the books have loaded, the latest task has finished, and that task asked
        // from the index just past the shown books. For example, two books shown gives a finished
        // task whose fromIndex is 2.
        StandIn.await(() -> {
            SearchBooksTask task = ReflectionHelpers.getField(results, "searchTask");
            return results.bookList != null && task.getStatus() == AsyncTask.Status.FINISHED
                    && (int) ReflectionHelpers.getField(task, "fromIndex") == results.bookList.size();
        });
        // Read again after the wait; this is the field of the same finished task.
        return ReflectionHelpers.getField(ReflectionHelpers.getField(results, "searchTask"), "fromIndex");
    }

    private List<String> titles(StoreSearchResultsFragment results) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < results.adapter.getCount(); i++) {
            titles.add(results.adapter.getItem(i).getTitle());
        }
        return titles;
    }

    /** Picks an option of a filter of the results' menu, as its dialog lists them. */
    private List<CharSequence> pick(StoreSearchResultsFragment results, int filter, int option) {
        Menu menu = shadowOf(host).getOptionsMenu();
        // Fails at once if the filter is hidden for this screen.
        assertTrue(menu.findItem(filter).isVisible());
        results.onOptionsItemSelected(menu.findItem(filter));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The options are copied before the click, so the caller can check the choices the dialog
        // offered.
        List<CharSequence> options = Arrays.asList(shadowOf(dialog).getItems());
        shadowOf(dialog).clickOnItem(option);
        return options;
    }

    @Test
    public void categoryBooksPageOnAndFiltersNarrowThem() throws Exception {
        StoreCategoriesFragment categories = StoreCategoriesFragment.newInstance(false);
        // The static helper waits for the category rows to load before the tap.
        StoreCategoriesFragmentTest.rows(host, categories);
        // Position 4 is "Stories".
        categories.getListView().performItemClick(null, 4, 4);
        StoreSearchResultsFragment stories = (StoreSearchResultsFragment) host.current();
        // Both books on one page; at its end the grid asks for the next one, which is empty.
        assertEquals(2, awaitPages(stories));
        assertEquals(List.of("Cuentos del puerto de sal", "Winter Letters"), titles(stories));
        assertTrue(shadowOf(host).getOptionsMenu().findItem(ViewIds.fragment_store_search_result_sort_by).isVisible());

        // A language: the books reload from the start, in it only.
        assertEquals(List.of("All languages", "English", "Spanish"), pick(stories, ViewIds.fragment_store_search_result_filter_language, 2));
        // One Spanish book, so the next page is asked from index 1.
        assertEquals(1, awaitPages(stories));
        assertEquals(List.of("Cuentos del puerto de sal"), titles(stories));

        // A price range (with the language kept): none of the Spanish books costs 5 to 10.
        assertEquals(List.of("All prices", "Less than 5 EUR", "From 5 to 10 EUR"),
                pick(stories, ViewIds.fragment_store_search_result_filter_price_range, 2));
        // When a filter leaves no books, the empty layout is shown.
        StandIn.await(() -> stories.getView().findViewById(ViewIds.fragment_store_empty_relativelayout).isShown());
        assertEquals(0, stories.adapter.getCount());

        // A sort sets the price back to all prices.
        pick(stories, ViewIds.fragment_store_search_result_sort_by, 1);
        assertEquals(1, awaitPages(stories));
        // The price returns to "all" after the sort, while the language stays "spa".
        assertEquals("all", stories.priceFilter);
        assertEquals("spa", stories.languageFilter);

        // A sort picked while the one before is still loading: only the last one's books show.
        pick(stories, ViewIds.fragment_store_search_result_sort_by, 2);
        // The second sort is picked before the first one's results arrive.
        pick(stories, ViewIds.fragment_store_search_result_sort_by, 0);
        // The wait ends only on a finished task whose fromIndex matches the books shown, so it
        // settles on the last sort.
        assertEquals(1, awaitPages(stories));
        assertEquals(List.of("Cuentos del puerto de sal"), titles(stories));
    }

    @Test
    public void emptyOrFailedSearchSaysSo() throws Exception {
        StoreSearchResultsFragment found = host.show(StoreSearchResultsFragment.newInstance("harbour", null, false));
        // "harbour" finds three books, so the next page is asked from index 3.
        assertEquals(3, awaitPages(found));
        assertEquals("Results for harbour", host.getActionBar().getTitle().toString());
        // A search has no filters.
        assertNull(shadowOf(host).getOptionsMenu().findItem(ViewIds.fragment_store_search_result_sort_by));

        StoreSearchResultsFragment none = host.show(StoreSearchResultsFragment.newInstance("zeppelin", null, false));
        // bookList is set even when the search finds nothing, so waiting on it works for an empty
        // result.
        StandIn.await(() -> none.bookList != null);
        View empty = none.getView().findViewById(ViewIds.fragment_store_empty_relativelayout);
        assertTrue(empty.isShown());
        // The message quotes the query.
        assertEquals("No books found for \"zeppelin\"",
                ((TextView) empty.findViewById(ViewIds.fragment_store_empty_subtext_textview)).getText().toString());

        // An expired session makes the next search fail.
        UserSession.getInstance().setUser("expired", "ana@example.com", "Ana", "Ruiz", new Date());
        StoreSearchResultsFragment failed = host.show(StoreSearchResultsFragment.newInstance("harbour", null, false));
        StandIn.await(() -> ShadowToast.getLatestToast() != null);
        assertEquals(app.getString(StringResources.error_no_network), ShadowToast.getTextOfLatestToast());
        // The empty layout is shown after a failed search as well.
        assertTrue(failed.getView().findViewById(ViewIds.fragment_store_empty_relativelayout).isShown());
    }
}
