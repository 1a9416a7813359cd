/*
 * Gives fragments under test a FragmentActivity with a single container and implements the
 * listener interfaces they call back. Each callback appends one string to events, so tests can
 * assert the exact sequence of calls. show swaps the fragment in the container synchronously and
 * drains the main looper, so the fragment it returns already has a view. submitRating alone does
 * real work, starting a BookRatingTask and recording what its listener reports. The static
 * setUpSignedInAsAna and settle open and close each test around StandIn's shared state.
 */
package com.beldaza.reader.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.FrameLayout;

import com.beldaza.reader.core.api.tasks.listeners.RatingListener;
import com.beldaza.reader.core.model.Book;
import com.beldaza.reader.core.model.BookRating;
import com.beldaza.reader.core.task.network.library.BookRatingTask;
import com.beldaza.reader.core.util.ReaderCache;
import com.beldaza.standin.StandIn;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * A plain host for the library's and home's fragments in tests, with the listeners their real
 * hosts give them; it records what reaches it, and sends a rating as the library screen does.
 */
public class ScreenHost extends FragmentActivity implements LibraryBooksInteractionListener,
        OnLibraryBookDetailsInteractionListener, RecommendationSelectionListener, NavigationDrawerCallbacks {
    /**
     * The id of the container frame; show and current both use it, so they work on the same single
     * slot.
     */
    static final int CONTAINER = 0x7f7f0001;
    /**
     * Package-private so tests read it directly; it is never cleared, and each new host starts
     * with it empty.
     */
    final List<String> events = new ArrayList<>();
    /**
     * Kept in a field so a test can reach the task that was last started.
     */
    BookRatingTask ratingTask;

    @Override
    protected void onCreate(Bundle state) {
        super.onCreate(state);
        FrameLayout container = new FrameLayout(this);
        container.setId(CONTAINER);
        setContentView(container);
    }

    /** The stand-in afresh, Ana signed in with her library synced, and a host of the type set up. */
    static <T extends ScreenHost> T setUpSignedInAsAna(Class<T> type) throws Exception {
        // Resetting first clears state left by earlier tests; the activity is created last, after
        // the session is signed in.
        StandIn.reset();
        StandIn.signInAndSync(RuntimeEnvironment.getApplication(), "ana@example.com", "lighthouse");
        return Robolectric.setupActivity(type);
    }

    <T extends Fragment> T show(T fragment) {
        // replace keeps only one fragment in the container, and commitNow finishes the swap before
        // the looper is idled.
        getSupportFragmentManager().beginTransaction().replace(CONTAINER, fragment).commitNow();
        // Runs work posted during the fragment's creation, so its view is ready when show returns.
        shadowOf(getMainLooper()).idle();
        return fragment;
    }

    /** The fragment the host shows. */
    Fragment current() {
        return getSupportFragmentManager().findFragmentById(CONTAINER);
    }

    /**
     * Lets the covers the screens fetched arrive, then empties the cache, as the next test
     * expects it.
     */
    static void settle() throws InterruptedException {
        // Waiting first means the cache is reset only after every pending call has finished.
        StandIn.awaitBackgroundCalls();
        ReaderCache.getInstance().reset();
    }

    @Override
    public void onRefreshRequested() {
        events.add("refresh");
    }

    @Override
    public void onBookSelected(Book book) {
        events.add("selected " + book.getIsbn());
    }

    @Override
    public void onBookLongPressed(Book book) {
        events.add("longPressed " + book.getIsbn());
    }

    @Override
    public void submitRating(String isbn, BookRating rating) {
        // A new task and listener are made on each call, and the field then holds the latest one.
        ratingTask = new BookRatingTask(this, new RatingListener() {
            @Override
            public void onRatingSent(boolean success) {
                events.add("rated " + success);
            }

            @Override
            public void onNoConnection() {
                events.add("noConnection");
            }
        });
        // The task's parameters are the ISBN followed by the rating as a string.
        ratingTask.start(new String[] {isbn, String.valueOf(rating.getRating())});
    }

    @Override
    public void onRecommendationClicked(Book book, ArrayList recommendations, int index) {
        // Records the chosen index and the list size, as in "3/5".
        events.add("recommendation " + book.getIsbn() + " " + index + "/" + recommendations.size());
    }

    @Override
    public void onNavigationDrawerItemSelected(int position) {
        events.add("item " + position);
    }

    @Override
    public void onSyncRequested() {
        events.add("sync");
    }
}
