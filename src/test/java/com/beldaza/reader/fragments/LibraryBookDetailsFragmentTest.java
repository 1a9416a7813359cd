/*
 * Opens LibraryBookDetailsFragment on a book of the signed-in library and checks its labels and
 * then its rating. The rating is fetched when the details show, sent when the user leaves after
 * changing it, and read back by opening the details again. Leaving is done by showing an empty
 * support Fragment on the host. The send runs as host.ratingTask, which the test finishes before
 * checking the host's events.
 */
package com.beldaza.reader.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.beldaza.reader.ViewIds;
import com.beldaza.reader.core.model.Book;
import com.beldaza.reader.core.model.LibraryManager;
import com.beldaza.standin.StandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * A library book's details as the library shows them, against the stand-in: the book's data, and
 * its rating fetched from the server, sent when changed and read back; locked for a sample.
 */
@RunWith(RobolectricTestRunner.class)
public class LibraryBookDetailsFragmentTest {
    private Application app;
    private ScreenHost host;

    @Before
    public void setUp() throws Exception {
        host = ScreenHost.setUpSignedInAsAna(ScreenHost.class);
        app = RuntimeEnvironment.getApplication();
    }

    private LibraryBookDetailsFragment details(String isbn) throws Exception {
        // Looks the book up among LibraryManager's synced books, so the ISBN must be one the
        // account holds.
        Book book = LibraryManager.getInstance().getBooks().findBook(isbn);
        LibraryBookDetailsFragment details = host.show(LibraryBookDetailsFragment.newInstance(book, app));
        // The rating is fetched when the details show it.
        View rating = details.getView().findViewById(ViewIds.fragment_book_details_extra_info_rating_container);
        // Ends when the rating is hidden, as for a sample, or when the fetched value has enabled
        // the bar; either way the assertions see a settled view.
        StandIn.await(() -> rating.getVisibility() != View.VISIBLE || details.ratingBar.isEnabled());
        return details;
    }

    private static String text(LibraryBookDetailsFragment details, int id) {
        TextView view = (TextView) details.getView().findViewById(id);
        // Hidden views read as null.
        return view.getVisibility() == View.VISIBLE ? view.getText().toString() : null;
    }

    @Test
    public void bookShowsItsDetailsAndItsRatingSentReadsBack() throws Exception {
        LibraryBookDetailsFragment details = details("9780000000019");
        assertEquals("The Lighthouse Keeper's Clock", text(details, ViewIds.fragment_library_book_details_title));
        assertEquals("Marta Quiroga", text(details, ViewIds.fragment_library_book_details_author));
        assertEquals("ISBN: 9780000000019", text(details, ViewIds.fragment_library_book_details_isbn));
        assertEquals("Published: 01-05-2019", text(details, ViewIds.fragment_library_book_details_publisheddate));
        assertEquals("Format: epub", text(details, ViewIds.fragment_library_book_details_format));
        assertEquals("0% read", text(details, ViewIds.fragment_library_book_details_read_percent_text));
        // Never opened on this device, and not on it: no last date, no marks to count.
        assertEquals("Last read: -", text(details, ViewIds.fragment_library_book_details_last_read_text));
        assertEquals(View.GONE, details.getView().findViewById(ViewIds.fragment_library_book_details_metadata_container2).getVisibility());
        // The action bar title becomes the book's title.
        assertEquals("The Lighthouse Keeper's Clock", host.getActionBar().getTitle().toString());

        // Ana rated it 5; she changes it to 3, and leaving the details sends it.
        RatingBar rating = details.ratingBar;
        // The fetched rating, 5, is on the bar before any change.
        assertEquals(5, rating.getProgress());
        rating.setProgress(3);
        // Showing another fragment replaces the details, and that is when the changed rating is
        // sent.
        host.show(new android.support.v4.app.Fragment());
        // Runs the send to its end, so its event is recorded before the check.
        StandIn.finish(host.ratingTask);
        assertEquals(List.of("rated true"), host.events);
        // Opening the details again fetches 3, so the change was kept.
        assertEquals(3, details("9780000000019").ratingBar.getProgress());
    }

    @Test
    public void sampleRatingStaysLockedAndAnUnchangedRatingIsNotSent() throws Exception {
        LibraryBookDetailsFragment sample = details("9780000000040");
        // A sample hides both the rating and the notes.
        assertEquals(View.GONE, sample.getView().findViewById(ViewIds.fragment_book_details_extra_info_rating_container).getVisibility());
        assertEquals(View.GONE, sample.getView().findViewById(ViewIds.fragment_library_book_details_notes_container).getVisibility());

        // Opened and left with the rating untouched, so nothing is sent and no event is recorded.
        details("9780000000019");
        host.show(new android.support.v4.app.Fragment());
        assertTrue(host.events.isEmpty());
    }
}
