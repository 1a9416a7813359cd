/*
 * Shows LibraryBooksFragment for a tab and an optional search query on a fresh ScreenHost after
 * signing an account in. The books are read through the BookAdapter of the fragment's current
 * view, which is a grid or a list. The view style and sort order live in static fields of
 * BookViewStyleFragment: tests set those fields, then call the tab's matching callback. Taps, long
 * presses and refresh are checked through the host's events, and scrollToBook through the view's
 * selected position.
 */
package com.beldaza.reader.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.beldaza.reader.ViewIds;
import com.beldaza.reader.adapters.BookAdapter;
import com.beldaza.reader.core.model.Book;
import com.beldaza.reader.core.model.LibraryManager;
import com.beldaza.standin.StandIn;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * A library tab as its host shows it, against the stand-in: the books of each tab in a grid and a
 * list, sorted, the search's results, and the taps that reach the host.
 */
@RunWith(RobolectricTestRunner.class)
public class LibraryBooksFragmentTest {
    /**
     * Titles that the adapter's contents are compared against.
     */
    private static final String NOTES = "Notes on Walking Slowly";
    private static final String CLOCK = "The Lighthouse Keeper's Clock";
    private static final String ORCHARD = "The Orchard Ledger";
    private Application app;
    private ScreenHost host;

    @After
    public void tearDown() throws InterruptedException {
        ScreenHost.settle();
    }

    @Before
    public void setUp() throws Exception {
        StandIn.reset();
        app = RuntimeEnvironment.getApplication();
        // These static fields outlive a test, so both go back to 0 before each one: the grid view
        // and the first sort order.
        BookViewStyleFragment.cachedViewStyle = 0;
        BookViewStyleFragment.sortOption = 0;
    }

    private LibraryBooksFragment open(String email, String password, int tab, String query) throws Exception {
        // Sign-in and sync come before the activity, so the tab shows the account's books from its
        // first load.
        StandIn.signInAndSync(app, email, password);
        host = Robolectric.setupActivity(ScreenHost.class);
        return host.show(LibraryBooksFragment.newInstance(tab, query));
    }

    private static BookAdapter adapter(LibraryBooksFragment tab) {
        // currentView switches between grid and list, and both are read through this adapter.
        return (BookAdapter) tab.currentView.getAdapter();
    }

    private static List<String> titles(LibraryBooksFragment tab) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < adapter(tab).getCount(); i++) {
            titles.add(adapter(tab).getItem(i).getTitle());
        }
        return titles;
    }

    private static View row(LibraryBooksFragment tab, int position) {
        // Builds a fresh row with no view to reuse, so it uses the current view style's layout.
        return adapter(tab).getView(position, null, tab.currentView);
    }

    private static String text(View row, int id) {
        TextView view = (TextView) row.findViewById(id);
        // Hidden views read as null.
        return view.getVisibility() == View.VISIBLE ? view.getText().toString() : null;
    }

    @Test
    public void tabShowsItsBooksAsGridAndListInTheChosenOrder() throws Exception {
        LibraryBooksFragment all = open("ana@example.com", "lighthouse", 0, null);
        assertTrue(all.currentView instanceof GridView);
        // The filed book is left out; the add-book entry comes last.
        assertEquals(List.of(NOTES, CLOCK, ORCHARD, ""), titles(all));
        // Cell 1 holds the whole book and cell 2 the sample; only the sample cell shows the sample
        // badge.
        View cell = row(all, 1);
        assertEquals(CLOCK, text(cell, ViewIds.fragment_library_gridview_item_placeholder_title));
        assertEquals(View.VISIBLE, cell.findViewById(ViewIds.fragment_library_gridview_item_bookstatusicon_imageview).getVisibility());
        assertEquals(View.VISIBLE, row(all, 2).findViewById(ViewIds.fragment_library_gridview_item_sample_imageview).getVisibility());
        assertEquals(View.GONE, cell.findViewById(ViewIds.fragment_library_gridview_item_sample_imageview).getVisibility());
        // The last cell carries no book title, only the hint.
        assertEquals("Add books from the store", text(row(all, 3), ViewIds.fragment_library_gridview_item_hint_textview));

        // The sort order the library's menu chooses: by author, then by the last read.
        BookViewStyleFragment.sortOption = 2;
        // The static option is set before the callback, so the tab finds the new value however it
        // reads it.
        all.onSortOptionChanged(2);
        assertEquals(List.of(CLOCK, ORCHARD, NOTES, ""), titles(all));
        BookViewStyleFragment.sortOption = 1;
        all.onSortOptionChanged(1);
        // Only the first place is asserted for this order.
        assertEquals(NOTES, titles(all).get(0));

        // The list view the menu chooses: title, author, progress and what the book needs.
        BookViewStyleFragment.cachedViewStyle = 1;
        all.onViewStyleChanged(1);
        // The style change swaps the grid for a visible list, and rows are now built from the list
        // layout.
        assertTrue(all.currentView instanceof ListView);
        assertEquals(View.VISIBLE, all.currentView.getVisibility());
        View notes = row(all, 0);
        assertEquals(NOTES, text(notes, ViewIds.fragment_library_listview_item_title_textview));
        assertEquals("Tomas Berg", text(notes, ViewIds.fragment_library_listview_item_author_textview));
        // Progress shows as a whole percentage of the book read.
        assertEquals("40%", text(notes, ViewIds.fragment_library_listview_item_percentage_textview));
        assertEquals("Download", text(notes, ViewIds.fragment_library_listview_item_bookstatus_textview));
        // Looked up by title, because the sorts above moved the rows.
        int orchard = titles(all).indexOf(ORCHARD);
        assertEquals("Download sample", text(row(all, orchard), ViewIds.fragment_library_listview_item_bookstatus_textview));
        // Days left show only for a subscription loan, so the field is hidden here.
        assertEquals(null, text(notes, ViewIds.fragment_library_listview_item_daysleft_ebiblio_textview));
    }

    @Test
    public void eachTabHoldsItsStateAndTheSearchItsMatches() throws Exception {
        // Opening tab 1 does the sign-in; the other tabs are shown on the same host.
        open("ana@example.com", "lighthouse", 1, null);
        assertEquals(List.of(NOTES), titles(host.show(LibraryBooksFragment.newInstance(1, null))));
        assertEquals(List.of(CLOCK, ORCHARD), titles(host.show(LibraryBooksFragment.newInstance(2, null))));
        // This account has no books in tab 3.
        assertEquals(List.of(), titles(host.show(LibraryBooksFragment.newInstance(3, null))));
        assertEquals(List.of("A Short Treatise on Kettles"), titles(host.show(LibraryBooksFragment.newInstance(4, null))));

        // The query "clock" finds a title with "Clock", so letter case does not block the match.
        LibraryBooksFragment found = host.show(LibraryBooksFragment.newInstance(0, "clock"));
        assertEquals(List.of(CLOCK), titles(found));
        assertEquals("Results for clock", host.getActionBar().getTitle().toString());

        // No match: the search says so, instead of showing an empty list.
        LibraryBooksFragment none = host.show(LibraryBooksFragment.newInstance(0, "zeppelin"));
        View empty = none.getView().findViewById(ViewIds.fragment_library_empty_relativelayout);
        assertEquals(View.VISIBLE, empty.getVisibility());
        // The message quotes the query.
        assertEquals("No books found for \"zeppelin\"", text(empty, ViewIds.fragment_library_empty_subtext_textview));
    }

    @Test
    public void tapLongPressAndPullToRefreshReachTheHost() throws Exception {
        LibraryBooksFragment all = open("ana@example.com", "lighthouse", 0, null);
        // Position 1 is the second book and position 0 the first; each action leaves one event.
        all.currentView.performItemClick(null, 1, 1);
        all.currentView.getOnItemLongClickListener().onItemLongClick(all.currentView, null, 0, 0);
        BookViewStyleFragment.cachedViewStyle = 1;
        all.onViewStyleChanged(1);
        // Refresh is triggered after the switch to the list, so the list keeps pull to refresh.
        all.onRefresh();
        assertEquals(List.of("selected 9780000000019", "longPressed 9780000000033", "refresh"), host.events);
        // A book without an ISBN ahead of it does not stop the view going to a book.
        LibraryManager.getInstance().getLibrary().addFirst(new Book(new JSONObject().put("title", "A Loose Page")));
        // reloadBooks reads the changed library, which puts the loose page ahead of the other
        // books.
        all.reloadBooks();
        // The index is looked up after the reload, so it already counts the added book.
        all.scrollToBook(adapter(all).getItem(titles(all).indexOf(CLOCK)));
        assertEquals(titles(all).indexOf(CLOCK), all.currentView.getSelectedItemPosition());

        // In the search's results a long press does nothing, and there is no pull to refresh.
        host.events.clear();
        LibraryBooksFragment found = host.show(LibraryBooksFragment.newInstance(0, "clock"));
        found.currentView.getOnItemLongClickListener().onItemLongClick(found.currentView, null, 0, 0);
        found.currentView.performItemClick(null, 0, 0);
        assertEquals(List.of("selected 9780000000019"), host.events);
        // Pull to refresh is turned off for search results.
        assertTrue(!((android.support.v4.widget.SwipeRefreshLayout) found.getView().findViewById(ViewIds.fragment_librarv_books_swiperefreshlayout)).isEnabled());
    }

    @Test
    public void subscriptionBookShowsItsPremiumBadgeAndItsLoanDaysLeft() throws Exception {
        LibraryBooksFragment all = open("ben@example.com", "orchard", 0, null);
        // Found by title, because this account's books differ from the first account's.
        int orchard = titles(all).indexOf(ORCHARD);
        assertEquals(View.VISIBLE, row(all, orchard).findViewById(ViewIds.fragment_library_gridview_item_premium_imageview).getVisibility());
        Book book = adapter(all).getItem(orchard);
        // The range accepts two neighbouring day counts, so the check does not depend on when
        // during the day the test runs.
        assertTrue(book.getLoanDaysLeft() >= 29 && book.getLoanDaysLeft() <= 30);

        BookViewStyleFragment.cachedViewStyle = 1;
        all.onViewStyleChanged(1);
        View loan = row(all, orchard);
        // The list row shows the book's own count followed by " days".
        assertEquals(book.getLoanDaysLeft() + " days", text(loan, ViewIds.fragment_library_listview_item_daysleft_ebiblio_textview));
        // A loan shows its own progress bar, and the reading progress bar is hidden.
        assertEquals(View.VISIBLE, loan.findViewById(ViewIds.fragment_library_listview_item_ebiblio_progressbar).getVisibility());
        assertEquals(View.GONE, loan.findViewById(ViewIds.fragment_library_listview_item_progressbar).getVisibility());
        // The book Ben has read is in the read tab.
        assertEquals(List.of("Cuentos del puerto de sal"), titles(host.show(LibraryBooksFragment.newInstance(3, null))));
    }
}
