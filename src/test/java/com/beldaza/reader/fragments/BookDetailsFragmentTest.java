/*
 * Drives BookDetailsFragment through StoreScreenHost and checks the text and visibility of its
 * labels and buttons, then clicks them and compares the events the host records. Each test shows
 * several books in turn on one host, so host.events gathers every click of the test in order and
 * is checked once at the end. Because text returns null for a hidden view, one assertion covers
 * both what is shown and what is left out.
 */
package com.beldaza.reader.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.beldaza.reader.ViewIds;
import com.beldaza.reader.components.ExpandableInfoView;
import com.beldaza.reader.core.model.Book;
import com.beldaza.standin.StandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

/**
 * A store book's details as the store shows them, against the stand-in: the book's data and
 * cover, and the buttons for buying, a sample and the premium store as the book's state and the
 * store (regular or premium) call for them.
 */
@RunWith(RobolectricTestRunner.class)
public class BookDetailsFragmentTest {
    private StoreScreenHost host;

    @Before
    public void setUp() throws Exception {
        // Each test starts from a fresh host made by setUpSignedInAsAna, whose library decides
        // which buttons each book gets.
        host = ScreenHost.setUpSignedInAsAna(StoreScreenHost.class);
    }

    @After
    public void tearDown() throws InterruptedException {
        // settle runs after every test, so whatever it waits on is done before the next test
        // starts.
        ScreenHost.settle();
    }

    private View details(Book book, boolean premium) {
        // newInstance takes the book and whether the premium store shows it. show gives back the
        // fragment, whose view the assertions read.
        return host.show(BookDetailsFragment.newInstance(book, premium)).getView();
    }

    private static String text(View details, int id) {
        View view = details.findViewById(id);
        // Hidden views read as null. An ExpandableInfoView is read by its header text; any other
        // view must be a TextView, or the cast fails.
        return view.getVisibility() != View.VISIBLE ? null : view instanceof ExpandableInfoView
                ? ((ExpandableInfoView) view).getHeaderText().toString() : ((TextView) view).getText().toString();
    }

    @Test
    public void regularStoreButtonsFollowTheBook() throws Exception {
        // store(false) maps each ISBN to its book in the regular store.
        View clock = details(host.store(false).get("9780000000019"), false);
        assertEquals("The Lighthouse Keeper's Clock", text(clock, ViewIds.fragment_store_book_details_title));
        // The author text keeps its trailing newline, and the page count below is asserted exactly
        // as it is formatted.
        assertEquals("Marta Quiroga\n", text(clock, ViewIds.fragment_store_book_details_author));
        assertEquals("English | 1 pages | 2019", text(clock, ViewIds.fragment_store_book_details_languagepagesdate));
        // Ana bought it: the button opens it in her library, and no sample is offered.
        assertEquals("Go to library", text(clock, ViewIds.fragment_store_book_details_buy));
        assertEquals(null, text(clock, ViewIds.fragment_store_book_details_downloadsample));
        // The cover comes, in place of its placeholder.
        StandIn.await(() -> clock.findViewById(ViewIds.fragment_store_book_details_placeholder_cover_layout).getVisibility() == View.GONE);
        // The drawable is checked only after the placeholder has gone, because the cover arrives
        // asynchronously.
        assertNotNull(((ImageView) clock.findViewById(ViewIds.fragment_store_book_details_cover)).getDrawable());
        // This click records the open event, the first in host.events.
        clock.findViewById(ViewIds.fragment_store_book_details_buy).performClick();

        // Ana holds only its sample: the whole book can be bought, and the sample is not offered again.
        View orchard = details(host.store(false).get("9780000000040"), false);
        assertEquals("Buy for €12.99", text(orchard, ViewIds.fragment_store_book_details_buy));
        assertEquals(null, text(orchard, ViewIds.fragment_store_book_details_downloadsample));
        assertEquals(View.VISIBLE, orchard.findViewById(ViewIds.fragment_store_book_details_available_on_subscription).getVisibility());
        // Clicks buy and then the subscription button, recording the buy and premium events in
        // that order.
        for (int id : new int[] {ViewIds.fragment_store_book_details_buy, ViewIds.fragment_store_book_details_available_on_subscription}) {
            orchard.findViewById(id).performClick();
        }

        // Coming soon: when, and no sample nor premium store.
        View coming = details(host.store(false).get("9780000000057"), false);
        // For a book not yet out, the extra info box shows when it comes instead of a price note.
        assertEquals("Coming on 01/10/2026", text(coming, ViewIds.fragment_store_book_details_extra_info));
        assertEquals(null, text(coming, ViewIds.fragment_store_book_details_downloadsample));
        assertEquals(View.GONE, coming.findViewById(ViewIds.fragment_store_book_details_available_on_subscription).getVisibility());

        // Ben has not got the Clock: its sample is offered.
        StandIn.signInAndSync(host, "ben@example.com", "orchard");
        // The same ISBN now gets different buttons, so they follow the signed-in library and not
        // the book alone.
        View notHeld = details(host.store(false).get("9780000000019"), false);
        assertEquals("Get a sample", text(notHeld, ViewIds.fragment_store_book_details_downloadsample));
        notHeld.findViewById(ViewIds.fragment_store_book_details_downloadsample).performClick();
        // One event per click, in click order across all four books.
        assertEquals(List.of("open 9780000000019", "buy 9780000000040", "premium 9780000000040", "sample 9780000000019"), host.events);
    }

    @Test
    public void premiumStoreButtonsFollowThePremiumPrice() throws Exception {
        // store(true) gives the premium store's books, which are then shown with premium set to
        // true.
        Map<String, Book> premium = host.store(true);
        View orchard = details(premium.get("9780000000040"), true);
        // Free in the premium store: no sample, no extra info and no subscription button.
        assertEquals("Get it free", text(orchard, ViewIds.fragment_store_book_details_buy));
        assertEquals(null, text(orchard, ViewIds.fragment_store_book_details_downloadsample));
        assertEquals(null, text(orchard, ViewIds.fragment_store_book_details_extra_info));
        assertEquals(View.GONE, orchard.findViewById(ViewIds.fragment_store_book_details_available_on_subscription).getVisibility());

        // Ana bought it: it opens in her library, and the box still tells the subscriber price.
        View notes = details(premium.get("9780000000033"), true);
        assertEquals("Go to library", text(notes, ViewIds.fragment_store_book_details_buy));
        assertEquals("Subscriber price", text(notes, ViewIds.fragment_store_book_details_extra_info));
        // The description is worked out from both prices: a store price of €4.99 less the premium
        // price of €2.99 gives the €2.00 shown.
        assertEquals("In the premium store Notes on Walking Slowly costs €2.99, €2.00 less than in the store.",
                ((ExpandableInfoView) notes.findViewById(ViewIds.fragment_store_book_details_extra_info)).getDescriptionText().toString());
        notes.findViewById(ViewIds.fragment_store_book_details_buy).performClick();
        // Only the open event appears, since each test gets a new host with no events.
        assertEquals(List.of("open 9780000000033"), host.events);
    }
}
