/*
 * Runs the reader's account, library, unlink, subscription, rating and reading-state tasks under
 * Robolectric against StandIn, checking both the callbacks they fire and the state they leave in
 * UserSession, LibraryManager and storage. Each test signs the device in through StandIn and then
 * calls verifyAccount before any other task, because the session the later tasks read is filled in
 * by that account call. Every shared listener appends a name to the events list, so tests can
 * assert the exact order in which tasks report. setUp resets StandIn before each test, so every
 * test starts with a server that knows no device.
 */
package com.beldaza.reader.core.task.api.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Looper;

import com.beldaza.reader.core.api.tasks.ReadStatusListener;
import com.beldaza.reader.core.api.tasks.ReadStatusTask;
import com.beldaza.reader.core.api.tasks.listeners.RatingListener;
import com.beldaza.reader.core.api.tasks.session.CollectionsSyncTask;
import com.beldaza.reader.core.api.tasks.session.DeviceLinkListener;
import com.beldaza.reader.core.model.Book;
import com.beldaza.reader.core.model.BookRating;
import com.beldaza.reader.core.model.Library;
import com.beldaza.reader.core.model.LibraryManager;
import com.beldaza.reader.core.model.UserSession;
import com.beldaza.reader.core.session.SubscriptionNotifier;
import com.beldaza.reader.core.task.AccountTaskListener;
import com.beldaza.reader.core.task.remote.rating.RatingCallback;
import com.beldaza.reader.core.util.ByteCodec;
import com.beldaza.standin.StandIn;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The account and library calls, through the app's tasks, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountAndLibraryTest {
    private Application app;
    /**
     * Shared by all listeners in the test instance; tests clear it right before the step whose
     * events they check, so earlier sign-in and sync events do not leak into the assertion.
     */
    private final List<String> events = new ArrayList<>();

    /**
     * Account-level failures reported by the account, sync and unlink tasks; each callback only
     * records its name, leaving session state to the tasks.
     */
    private final AccountTaskListener account = new AccountTaskListener() {
        @Override
        public void onUserNotFound() {
            events.add("userNotFound");
        }

        @Override
        public void onError() {
            events.add("error");
        }
    };

    /**
     * Passed to UnlinkDeviceTask, which reaches exactly one of these callbacks depending on
     * whether a session and a known device exist.
     */
    private final DeviceLinkListener link = new DeviceLinkListener() {
        @Override
        public void onLogout() {
            events.add("logout");
            // The unlink test checks that the session is logged out and the library is empty after
            // this callback, so removing this call changes what those assertions see.
            UserSession.getInstance().logout(app);
        }

        @Override
        public void onUserNotFound() {
            events.add("linkUserNotFound");
        }

        @Override
        public void onDeviceUnlinkedLocally() {
            events.add("local");
        }
    };

    @Before
    public void setUp() throws Exception {
        // Resetting first means no device is known to the server, which is what makes
        // verifyAccount without a sign-in reach onUserNotFound.
        StandIn.reset();
        app = RuntimeEnvironment.getApplication();
    }

    private void verifyAccount() throws Exception {
        // StandIn.finish is handed the running task, so the assertions after this helper see the
        // callbacks and session updates that the task has already made.
        StandIn.finish(new UserInfoTask(app, () -> events.add("updated"), account).executeParallel());
    }

    private void syncLibrary() throws Exception {
        // The first callback records "synced" and the second records "loaded"; the tests expect
        // "loaded" to arrive before "synced".
        StandIn.finish(new LibrarySyncTask(app, () -> events.add("synced"), () -> events.add("loaded"), account).executeParallel());
    }

    /**
     * Looks up by ISBN in the library currently held by LibraryManager, so it only sees books
     * after a sync has loaded them.
     */
    private static Book book(String isbn) {
        return LibraryManager.getInstance().getBooks().findBook(isbn);
    }

    @Test
    public void signedInDeviceGetsItsAccountAndLibrary() throws Exception {
        // The returned login link carries the email with "@" percent-encoded as %40 and the
        // account's first name.
        assertEquals("beldaza://login?email=ana%40example.com&name=Ana", StandIn.signInThisDevice("ana@example.com", "lighthouse"));
        verifyAccount();
        UserSession session = UserSession.getInstance();
        assertTrue(session.isActive());
        assertEquals("Ana", session.getFirstName());
        assertFalse(session.hasSubscription());
        // Saved: the session read back from storage is the same.
        String token = session.getToken();
        // refresh reads the session back, so an unchanged token shows the token was persisted and
        // not only held in memory.
        session.refresh();
        assertEquals(token, session.getToken());

        syncLibrary();
        // "updated" comes from verifyAccount, then the sync reports loaded before synced.
        assertEquals(List.of("updated", "loaded", "synced"), events);
        Library library = LibraryManager.getInstance().getBooks();
        // The account holds four books, and each following check covers one field kind: ownership,
        // PDF format, read percentage, sample and archived.
        assertEquals(4, library.size());
        assertEquals("purchase", book("9780000000019").getOwnership());
        assertTrue(book("9780000000033").isPdf());
        assertEquals(40, book("9780000000033").getReadPercentage());
        assertTrue(book("9780000000040").isSample());
        assertTrue(book("9780000000064").isArchived());
        assertNotNull(session.getLastSyncDate());
        // The library is kept: a new start of the model reads the same books.
        assertEquals(4, new com.beldaza.reader.core.storage.BookStorage(app).loadAll().size());
    }

    @Test
    public void deviceTheServerDoesNotKnowReachesUserNotFound() throws Exception {
        verifyAccount();
        // Only the not-found callback fires, with no "error", and the session stays logged out.
        assertEquals(List.of("userNotFound"), events);
        assertFalse(UserSession.getInstance().isLoggedIn());
    }

    @Test
    public void unlinkEndsTheSession() throws Exception {
        StandIn.signInThisDevice("ana@example.com", "lighthouse");
        verifyAccount();
        syncLibrary();
        events.clear();
        StandIn.finish(new UnlinkDeviceTask(app, link, account).executeParallel());
        assertEquals(List.of("logout"), events);
        assertFalse(UserSession.getInstance().isLoggedIn());
        assertTrue(LibraryManager.getInstance().getBooks().isEmpty());

        // The server has unlinked the device too.
        events.clear();
        // A fresh account call after unlinking gets not-found, which shows the server dropped the
        // device and not just the local session.
        verifyAccount();
        assertEquals(List.of("userNotFound"), events);

        // With no session left, unlinking again is done on the device alone.
        events.clear();
        // With no session left, the unlink reaches onDeviceUnlinkedLocally instead of onLogout.
        StandIn.finish(new UnlinkDeviceTask(app, link, account).executeParallel());
        assertEquals(List.of("local"), events);
    }

    @Test
    public void secondDeviceOfTheAccountKeepsItsOwnSession() throws Exception {
        StandIn.signInThisDevice("ana@example.com", "lighthouse");
        verifyAccount();
        // The other device has its own device id and is given its own token, distinct from this
        // device's.
        String otherToken = StandIn.signInAnotherDevice("ana@example.com", "lighthouse", "OTHERDEVICE01");
        assertNotEquals(otherToken, UserSession.getInstance().getToken());

        // The first device's session is still good, and unlinking it leaves the other's.
        syncLibrary();
        assertEquals(4, LibraryManager.getInstance().getBooks().size());
        events.clear();
        StandIn.finish(new UnlinkDeviceTask(app, link, account).executeParallel());
        assertEquals(List.of("logout"), events);
        // The other device's token still reads the library after this device unlinked, so
        // unlinking only ends the calling device's session.
        assertTrue(StandIn.get("/api/library", otherToken).contains("9780000000019"));
    }

    @Test
    public void syncReadsTheAccountFirstReplacingAnUnknownTokenOrReachingUserNotFound() throws Exception {
        StandIn.signInThisDevice("ana@example.com", "lighthouse");
        verifyAccount();
        JSONObject forged = new JSONObject().put("email", "ana@example.com").put("token", "not-a-token");
        // Puts an unknown token into the session; the following sync must read the account again
        // and obtain a real token instead of failing.
        UserSession.getInstance().update(forged, app);
        events.clear();
        syncLibrary();
        // There is no "updated" event because syncLibrary's callbacks do not include it, even
        // though the account is read first.
        assertEquals(List.of("loaded", "synced"), events);
        assertNotEquals("not-a-token", UserSession.getInstance().getToken());
        assertEquals(4, LibraryManager.getInstance().getBooks().size());

        // The server no longer knows the device: the sync stops at the account.
        StandIn.reset();
        events.clear();
        syncLibrary();
        assertEquals(List.of("userNotFound"), events);
    }

    @Test
    public void subscriptionFieldsComeFromTheAccountAndWarnBeforeTheEnd() throws Exception {
        StandIn.signInThisDevice("ana@example.com", "lighthouse");
        // The end is five days and one hour from now, 435,600,000 ms ahead; the extra hour is a
        // margin so more than five full days remain when the notifier reads it.
        long end = System.currentTimeMillis() + 5L * 24 * 3600 * 1000 + 3600 * 1000;
        // The next account call returns these fields, so verifyAccount copies the premium
        // subscription and its end time into the session.
        StandIn.set("/test/account", "email=ana%40example.com&subscription=premium&subscriptionEnd=" + end);
        verifyAccount();
        UserSession session = UserSession.getInstance();
        assertTrue(session.hasSubscription());
        assertTrue(session.hasPremiumSubscription());
        assertEquals(end, session.getSubscriptionEnd().getTime());

        SubscriptionNotifier notifier = SubscriptionNotifier.create(app, null, null);
        // Idling the main looper runs the notifier's posted work so that the alert dialog exists
        // before its message is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(notifier);
        assertEquals("Your subscription ends in 5 days.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        notifier.release();

        StandIn.set("/test/account", "email=ana%40example.com&subscription=none");
        verifyAccount();
        assertFalse(session.hasSubscription());
        // Once the account has no subscription, create returns null instead of a notifier.
        assertNull(SubscriptionNotifier.create(app, null, null));
    }

    @Test
    public void ratingSentReadsBack() throws Exception {
        StandIn.signInThisDevice("ana@example.com", "lighthouse");
        verifyAccount();
        List<Object> results = new ArrayList<>();
        RatingListener sent = new RatingListener() {
            @Override
            public void onRatingSent(boolean success) {
                results.add(success);
            }

            @Override
            public void onNoConnection() {
                results.add("offline");
            }
        };
        com.beldaza.reader.core.task.network.library.BookRatingTask send =
                new com.beldaza.reader.core.task.network.library.BookRatingTask(app, sent);
        // The rating task takes the ISBN and the rating value, both as strings.
        send.start(new String[] {"9780000000033", "3"});
        StandIn.finish(send);
        com.beldaza.reader.core.task.remote.rating.BookRatingTask fetch =
                new com.beldaza.reader.core.task.remote.rating.BookRatingTask(app, new RatingCallback() {
                    @Override
                    public void onRatingReceived(BookRating rating) {
                        results.add(rating.getRating());
                    }

                    @Override
                    public void onRatingFailed() {
                        results.add("failed");
                    }
                });
        fetch.fetchRatings(new String[] {"9780000000033"});
        StandIn.finish(fetch);
        // A book that is not in the user's library cannot be rated.
        com.beldaza.reader.core.task.network.library.BookRatingTask refused =
                new com.beldaza.reader.core.task.network.library.BookRatingTask(app, sent);
        // This ISBN is not among the account's four books, so the server refuses the rating and
        // the listener gets false.
        refused.start(new String[] {"9780000000057", "4"});
        StandIn.finish(refused);
        // In order: the first send succeeded, the fetch read back 3, and the refused send reported
        // false.
        assertEquals(List.of(true, 3, false), results);
    }

    @Test
    public void bookMarkedAsReadIsReadOnTheServer() throws Exception {
        StandIn.signInThisDevice("ana@example.com", "lighthouse");
        verifyAccount();
        syncLibrary();
        List<Object> results = new ArrayList<>();
        // Progress and percentage are sent encoded with ByteCodec, while the timestamp is a plain
        // millisecond value.
        JSONObject status = new JSONObject().put("readingProgress", ByteCodec.encode("end".getBytes()))
                .put("timestamp", System.currentTimeMillis()).put("readingPercentage", ByteCodec.encode("100".getBytes()));
        ReadStatusTask task = new ReadStatusTask(app, status, new ReadStatusListener() {
            @Override
            public void onStatusSent(boolean success) {
                results.add(success);
            }

            @Override
            public void onNoNetwork() {
                results.add("offline");
            }
        });
        // The read-status task is keyed by the book's identifier from the library, not by its
        // ISBN.
        task.start(new String[] {book("9780000000019").getIdentifier()});
        StandIn.finish(task);
        assertEquals(List.of(true), results);
        syncLibrary();
        // A second sync reads the book back from the server, showing that the 100 percent sent
        // above was stored there.
        assertEquals(100, book("9780000000019").getReadPercentage());
    }

    @Test
    public void readingStateChangedOnTheDeviceIsSentOnce() throws Exception {
        StandIn.signInThisDevice("ana@example.com", "lighthouse");
        verifyAccount();
        syncLibrary();
        // Right after a sync nothing has changed on the device, so there is no collections task to
        // create.
        assertNull(CollectionsSyncTask.create(app, LibraryManager.getInstance().getBooks()));

        book("9780000000019").setReadingState("7", 60, new Date());
        CollectionsSyncTask task = CollectionsSyncTask.create(app, LibraryManager.getInstance().getBooks());
        task.launch(new Void[0]);
        StandIn.finish(task);
        // After the task has sent the change, nothing is pending any more, so the same state is
        // not sent twice.
        assertNull(CollectionsSyncTask.create(app, LibraryManager.getInstance().getBooks()));
        syncLibrary();
        // The resync returns 60, showing that the server kept the percentage sent from the device.
        assertEquals(60, book("9780000000019").getReadPercentage());
    }
}
