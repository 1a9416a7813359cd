/*
 * Drives the store's purchase, sample, payment card and PIN tasks against the StandIn server and
 * checks both the callbacks and the library that a sync returns afterwards. run starts a task with
 * string parameters and runs it to its end; buy and synced build on it. StandIn.set overwrites the
 * signed-in account on the server (card, PIN, subscription) between steps, so a test's outcome
 * depends on the order of its set and buy calls. The Recorder adds one line per callback to
 * events, and each test compares the full list, so a refusal must also arrive in the expected
 * order.
 */
package com.beldaza.reader.core.task.store.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.beldaza.reader.core.api.tasks.books.UrlFetchTask;
import com.beldaza.reader.core.model.Book;
import com.beldaza.reader.core.model.LibraryManager;
import com.beldaza.reader.core.model.PaymentCard;
import com.beldaza.reader.core.model.PaymentSession;
import com.beldaza.reader.core.task.AccountTaskListener;
import com.beldaza.reader.core.task.DownloadTask;
import com.beldaza.reader.core.task.api.sync.LibrarySyncTask;
import com.beldaza.reader.core.task.net.store.PurchaseErrors;
import com.beldaza.reader.core.task.net.store.PurchaseListener;
import com.beldaza.standin.StandIn;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Purchases, samples, the payment card and the PIN, through the app's tasks, against the
 * stand-in server; and the server's refusals, which stay in force.
 */
@RunWith(RobolectricTestRunner.class)
public class StorePurchaseTest {
    private Application app;
    private final List<String> events = new ArrayList<>();

    /** Records what each task tells its listener. */
    private class Recorder implements PurchaseListener, SampleRequestListener, PaymentCardListener,
            PurchaseCheckListener, BookPurchaseTokenListener {
        @Override
        public void onPurchaseCompleted(boolean isUserSubscription, JSONObject receipt) {
            // The line reads "subscribed" or "bought" depending on the flag, then the receipt's
            // bookId and price.
            events.add((isUserSubscription ? "subscribed " : "bought ") + receipt.optString("bookId") + " " + receipt.optString("price"));
        }

        @Override
        public void onPurchaseFailed(String error) {
            events.add("refused " + error);
        }

        @Override
        public void onSuccess() {
            // The parameterless onSuccess is the sample callback; the one taking a JSONObject is
            // the new-PIN callback.
            events.add("sample");
        }

        @Override
        public void onNetworkError() {
            events.add("sampleNetworkError");
        }

        @Override
        public void onPaymentCardLoaded(PaymentCard card) {
            // A missing card arrives as null and is recorded as "card null".
            events.add("card " + (card == null ? null : card.getCardNumber()));
        }

        @Override
        public void onError(String error) {
            events.add("error " + error);
        }

        @Override
        public void onPurchaseChecked(PaymentSession session) {
            // Only whether a session came back is recorded, not its content.
            events.add("pin " + (session != null));
        }

        @Override
        public void onSuccess(JSONObject data) {
            events.add("new pin");
        }
    }

    private final Recorder recorder = new Recorder();

    /**
     * Required by LibrarySyncTask; both callbacks are ignored, so a failed sync shows up only as a
     * missing or unchanged book.
     */
    private final AccountTaskListener account = new AccountTaskListener() {
        @Override
        public void onUserNotFound() {
        }

        @Override
        public void onError() {
        }
    };

    @Before
    public void setUp() throws Exception {
        StandIn.reset();
        app = RuntimeEnvironment.getApplication();
        StandIn.signInAndReadAccount(app, "ana@example.com", "lighthouse");
    }

    /**
     * Parameters go to executeTask in the order each task expects; a call with none passes an
     * empty array.
     */
    private static void run(DownloadTask task, String... params) throws Exception {
        task.executeTask((Object[]) params);
        StandIn.finish(task);
    }

    /**
     * Parameter order is book id, PIN, then price; the premium flag selects the subscription
     * purchase path.
     */
    private void buy(boolean premium, String bookId, String pin, String price) throws Exception {
        run(new BookPurchaseTask(app, premium, recorder), bookId, pin, price);
    }

    /**
     * Syncs the whole library first; findBook returns null for a book the account does not hold,
     * as the first test relies on.
     */
    private Book synced(String isbn) throws Exception {
        StandIn.finish(new LibrarySyncTask(app, null, null, account).executeParallel());
        return LibraryManager.getInstance().getBooks().findBook(isbn);
    }

    @Test
    public void freeBookAndSampleReachTheLibrary() throws Exception {
        assertNull(synced("9780000000026"));
        // A free book needs no PIN; after the purchase the sync shows it as owned.
        buy(false, "b2", null, "0.00");
        assertEquals("purchase", synced("9780000000026").getOwnership());

        // Switches to a second account, which can take a sample of b1.
        StandIn.signInAndReadAccount(app, "ben@example.com", "orchard");
        run(new SampleRequestTask(app, recorder), "b1");
        assertEquals("sample", synced("9780000000019").getOwnership());
        assertEquals(List.of("bought b2 0.00", "sample"), events);
    }

    @Test
    public void pricedBookIsBoughtWithTheCardAndPin() throws Exception {
        // Gives the account both a card and the PIN 1234, so the card query, the PIN check and a
        // matching purchase all succeed.
        StandIn.set("/test/account", "email=ana%40example.com&card=true&pin=1234");
        run(new PaymentCardGetterTask(app, recorder));
        run(new PurchaseCheckTask(app, recorder));
        buy(false, "b4", "1234", "12.99");
        assertEquals(List.of("card 1234", "pin true", "bought b4 12.99"), events);
        // The sample in the library has become the bought book.
        assertEquals("purchase", synced("9780000000040").getOwnership());
    }

    @Test
    public void withoutACardNoPinIsSetAndNoPricedBookSold() throws Exception {
        run(new PaymentCardGetterTask(app, recorder));
        run(new PurchaseCheckTask(app, recorder));
        // Without a card, setting a PIN shows a dialog and never reaches the new-PIN callback.
        run(new BookPurchaseTokenTask(app, recorder), "1234");
        assertNotNull(ShadowDialog.getLatestDialog());
        buy(false, "b4", "1234", "12.99");
        // A PIN alone, given by the test, does not make up for the card.
        StandIn.set("/test/account", "email=ana%40example.com&pin=1234");
        // Even with a PIN on the account, a priced purchase without a card is refused with
        // PaymentRefused rather than WrongPin.
        buy(false, "b4", "1234", "12.99");
        assertEquals(List.of("card null", "pin false", "refused WrongPin", "refused PaymentRefused"), events);
        // After both refusals the library still holds the sample.
        assertEquals("sample", synced("9780000000040").getOwnership());
    }

    @Test
    public void newPinIsSetAndAWrongOneRefused() throws Exception {
        StandIn.set("/test/account", "email=ana%40example.com&card=true");
        // Sets 4321 as the new PIN on an account that has a card but no PIN.
        run(new BookPurchaseTokenTask(app, recorder), "4321");
        run(new PurchaseCheckTask(app, recorder));
        buy(false, "b4", "1234", "12.99");
        // A null PIN is refused the same way as the wrong one.
        buy(false, "b4", null, "12.99");
        // The price must be the book's.
        buy(false, "b4", "4321", "1.00");
        assertEquals(List.of("new pin", "pin true", "refused " + PurchaseErrors.WRONG_PIN, "refused " + PurchaseErrors.WRONG_PIN,
                "refused " + PurchaseErrors.PAYMENT_REFUSED), events);
    }

    @Test
    public void premiumBooksNeedThePremiumSubscriptionUpToTwoBooks() throws Exception {
        // The first account's premium purchase is refused, and so is the second account's while it
        // holds only a regular subscription.
        buy(true, "b2", null, "0.00");
        StandIn.signInAndReadAccount(app, "ben@example.com", "orchard");
        StandIn.set("/test/account", "email=ben%40example.com&subscription=regular");
        buy(true, "b1", null, "0.00");
        StandIn.set("/test/account", "email=ben%40example.com&subscription=premium");
        buy(true, "b1", null, "0.00");
        // Under the premium subscription b1 is granted, then b6 is refused with
        // MAX_SUBSCRIPTIONS_REACHED.
        buy(true, "b6", null, "0.00");
        assertEquals(List.of("refused " + PurchaseErrors.SUBSCRIPTION_NOT_ALLOWED, "refused " + PurchaseErrors.SUBSCRIPTION_NOT_ALLOWED,
                "subscribed b1 0.00", "refused " + PurchaseErrors.MAX_SUBSCRIPTIONS_REACHED), events);
        assertEquals("subscription", synced("9780000000019").getOwnership());
    }

    @Test
    public void bookOrSampleHeldAlreadyIsRefused() throws Exception {
        // Buying a book already owned fails through onPurchaseFailed, while a second sample
        // request fails through onError with BookPurchaseTask's code; b5 has no sample.
        buy(false, "b1", null, "9.99");
        run(new SampleRequestTask(app, recorder), "b4");
        run(new SampleRequestTask(app, recorder), "b5");
        assertEquals(List.of("refused " + PurchaseErrors.ALREADY_PURCHASED, "error " + BookPurchaseTask.ERROR_ALREADY_PURCHASED,
                "error NoSample"), events);
    }

    @Test
    public void cardAndSubscriptionPagesGetTheirTokens() throws Exception {
        // Only the token lengths are checked, 32 characters each, since the token values differ
        // from run to run.
        run(new TokenRequestTask(app) {
            @Override
            public void onTokenReceived(String token) {
                events.add("card page " + token.length());
            }
        });
        run(new UrlFetchTask(app) {
            @Override
            public void onUrlReceived(String token) {
                events.add("subscription page " + token.length());
            }
        });
        assertEquals(List.of("card page 32", "subscription page 32"), events);
    }
}
