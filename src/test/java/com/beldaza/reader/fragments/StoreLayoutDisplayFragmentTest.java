/*
 * Shows StoreLayoutDisplayFragment for the key it is given and waits until its container has rows.
 * Each row holds a title text, a title button and a GridView of covers. The main test follows one
 * path in order: list the sections, refresh, open a section's books, come back, then open a
 * cover's details and page through them. Events record the host's onTitleClicked and
 * onItemSelected calls. The second test sets an expired session and expects an error toast and no
 * rows.
 */
package com.beldaza.reader.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import android.app.Application;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.GridView;
import android.widget.TextView;

import com.beldaza.reader.ViewIds;
import com.beldaza.reader.core.model.Book;
import com.beldaza.reader.core.model.UserSession;
import com.beldaza.standin.StandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The store's sections as a store tab shows them, against the stand-in: rows of covers sized to
 * the screen, a cover opening the book's details in a pager over its section, a title opening the
 * section's books; pull to refresh, and a failed load.
 */
@RunWith(RobolectricTestRunner.class)
public class StoreLayoutDisplayFragmentTest {
    private Application app;
    private StoreScreenHost host;

    @Before
    public void setUp() throws Exception {
        // StandIn is reset without signing in, so each test chooses its own session: a sign-in, or
        // a user set directly.
        StandIn.reset();
        app = RuntimeEnvironment.getApplication();
        host = Robolectric.setupActivity(StoreScreenHost.class);
    }

    @After
    public void tearDown() throws InterruptedException {
        ScreenHost.settle();
    }

    private StoreLayoutDisplayFragment show() throws InterruptedException {
        StoreLayoutDisplayFragment sections = host.show(StoreLayoutDisplayFragment.newInstance("device.shop.highlight", false));
        // The rows are added only after the sections load, so the test waits for at least one.
        StandIn.await(() -> rows(sections).getChildCount() > 0);
        return sections;
    }

    private static ViewGroup rows(StoreLayoutDisplayFragment sections) {
        // Each child of this container is one section row.
        return (ViewGroup) sections.getView().findViewById(ViewIds.fragment_store_layout_display_item_container);
    }

    private static GridView grid(StoreLayoutDisplayFragment sections, int row) {
        // Each row's covers are in its own GridView.
        return (GridView) rows(sections).getChildAt(row).findViewById(ViewIds.fragment_store_layout_display_item_gridview);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void sectionsShowTheirBooksAndOpenTheSectionOrTheDetails() throws Exception {
        StandIn.signInAndSync(app, "ana@example.com", "lighthouse");
        StoreLayoutDisplayFragment sections = show();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < rows(sections).getChildCount(); i++) {
            titles.add(text(rows(sections).getChildAt(i), ViewIds.fragment_store_layout_display_item_title_text));
        }
        assertEquals(List.of("Featured", "Latest", "Novel"), titles);
        // Two covers fit the screen's width; two rows of them show at most.
        assertEquals(2, grid(sections, 0).getNumColumns());
        // The first section has 3 books across 2 columns, so its covers take two rows.
        assertEquals(3, grid(sections, 0).getAdapter().getCount());
        assertEquals(4, grid(sections, 1).getAdapter().getCount());
        assertEquals(View.VISIBLE, rows(sections).getChildAt(2).getVisibility());

        // Pull to refresh loads the sections again.
        View first = rows(sections).getChildAt(0);
        // Calls onRefresh directly, the same call a pull gesture makes.
        sections.onRefresh();
        // The old rows stay until new ones replace them, so the wait needs both three rows and a
        // different first view.
        StandIn.await(() -> rows(sections).getChildCount() == 3 && rows(sections).getChildAt(0) != first);
        assertNotSame(first, rows(sections).getChildAt(0));

        // A section's title opens its books: a genre's, or as here the store's own list.
        Set<String> shown = isbns(grid(sections, 0).getAdapter());
        // Clicks the first section's title button, which is "Featured".
        rows(sections).getChildAt(0).findViewById(ViewIds.fragment_store_layout_display_item_title_button).performClick();
        StoreSearchResultsFragment featured = (StoreSearchResultsFragment) host.current();
        StandIn.await(() -> featured.bookList != null);
        // The ISBNs are compared as sets, so the order of the results does not matter.
        assertEquals(shown, isbns(featured.adapter));
        // The results screen puts the section's title in the action bar.
        assertEquals("Featured", host.getActionBar().getTitle().toString());

        // Back on the tab, from the cache at once: a cover opens its details, over its section.
        StoreLayoutDisplayFragment again = host.show(StoreLayoutDisplayFragment.newInstance("device.shop.highlight", false));
        // The grid fills from the cache, but the test still waits until it has items.
        StandIn.await(() -> grid(again, 0).getAdapter().getCount() > 0);
        // Position 1 of the first section's three books gives the event "item 9780000000019 1/3".
        grid(again, 0).performItemClick(null, 1, 1);
        assertEquals(List.of("section Featured", "item 9780000000019 1/3"), host.events);
        BookDetailsHostFragment details = (BookDetailsHostFragment) host.current();
        assertEquals("The Lighthouse Keeper's Clock", shownTitle(details));
        ((ViewPager) details.getView().findViewById(ViewIds.fragment_store_book_details_host_view_pager)).setCurrentItem(2);
        // The pager changes page asynchronously, so the test waits until the visible page shows
        // the third book's title.
        StandIn.await(() -> "A Short Treatise on Kettles".equals(shownTitle(details)));
        assertEquals("A Short Treatise on Kettles", shownTitle(details));
    }

    private static Set<String> isbns(Adapter books) {
        Set<String> isbns = new HashSet<>();
        for (int i = 0; i < books.getCount(); i++) {
            isbns.add(((Book) books.getItem(i)).getIsbn());
        }
        return isbns;
    }

    /**
     * Finds the page that is visible to the user and has a view; it returns null while none does,
     * which the await treats as not yet.
     */
    private static String shownTitle(BookDetailsHostFragment details) {
        for (Fragment page : details.getChildFragmentManager().getFragments()) {
            if (page.getUserVisibleHint() && page.getView() != null) {
                return text(page.getView(), ViewIds.fragment_store_book_details_title);
            }
        }
        return null;
    }

    @Test
    public void failedLoadSaysSo() throws Exception {
        // Sets the session to a user whose first argument is "expired", so the load fails.
        UserSession.getInstance().setUser("expired", "ana@example.com", "Ana", "Ruiz", new Date());
        StoreLayoutDisplayFragment sections = host.show(StoreLayoutDisplayFragment.newInstance("device.shop.highlight", false));
        StandIn.await(() -> ShadowToast.getLatestToast() != null);
        assertEquals(app.getString(com.beldaza.reader.StringResources.error_no_network), ShadowToast.getTextOfLatestToast());
        // A failed load adds no section rows.
        assertEquals(0, rows(sections).getChildCount());
    }
}
