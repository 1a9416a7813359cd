/*
 * Drives EpubActivity through Robolectric on books that Reading downloads from StandIn and opens
 * through BookOpener. No script runs, so each test plays the template by calling the bridge with
 * page counts and positions, then checks what the reader does in return. It checks the page
 * counter, the seek bar and the HTML last loaded into a page view. setUp resets StandIn, signs in
 * and enables test mode before any book is looked up. tearDown undoes this so the next test starts
 * clean. The controller field keeps the last opened reader so a test can pause, stop, destroy or
 * reconfigure it.
 */
package com.beldaza.reader.viewers.epubviewer.activities;

import static com.beldaza.reader.viewers.epubviewer.activities.Reading.bridge;
import static com.beldaza.reader.viewers.epubviewer.activities.Reading.countPages;
import static com.beldaza.reader.viewers.epubviewer.activities.Reading.counted;
import static com.beldaza.reader.viewers.epubviewer.activities.Reading.countingPage;
import static com.beldaza.reader.viewers.epubviewer.activities.Reading.crashOnAnotherThread;
import static com.beldaza.reader.viewers.epubviewer.activities.Reading.downloaded;
import static com.beldaza.reader.viewers.epubviewer.activities.Reading.idle;
import static com.beldaza.reader.viewers.epubviewer.activities.Reading.loaded;
import static com.beldaza.reader.viewers.epubviewer.activities.Reading.page;
import static com.beldaza.reader.viewers.epubviewer.activities.Reading.report;
import static com.beldaza.reader.viewers.epubviewer.activities.Reading.sized;
import static com.beldaza.reader.viewers.epubviewer.activities.Reading.stored;
import static com.beldaza.reader.viewers.epubviewer.activities.Reading.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;
import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.beldaza.reader.core.R;
import com.beldaza.reader.core.model.Book;
import com.beldaza.reader.core.storage.ReadingStateStore;
import com.beldaza.reader.core.view.epubr.read.EpubWebViewMgr;
import com.beldaza.reader.core.view.epubr.read.ReaderPageView;
import com.beldaza.reader.viewers.baseviewer.session.ViewerCrashHandler;
import com.beldaza.standin.StandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.json.JSONObject;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * The EPUB reader as BookOpener starts it, on books downloaded from the stand-in. No JavaScript
 * runs here: the tests make the template's reports through the bridge the page views register.
 */
@RunWith(RobolectricTestRunner.class)
public class EpubActivityTest {
    /**
     * The application whose strings, services and storage the assertions read.
     */
    private Application app;
    /**
     * Set by open; a test that opens a second reader replaces it, so later life-cycle calls reach
     * the newest reader.
     */
    private ActivityController<EpubActivity> controller;

    @Before
    public void setUp() throws Exception {
        // Must run before downloaded, which finds the book in the library synced at sign-in.
        Reading.setUpAsAna();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        // Also removes the viewer's crash handler, so a crash handler installed by one test cannot
        // end a reader in the next.
        Reading.tearDown();
    }

    /** Opens the book in the reader, its controller kept for the reader's life cycle. */
    private EpubActivity open(Book book) throws Exception {
        // Reading.open also gives the page views their size, so a test can report pages straight
        // after.
        controller = Reading.open(book);
        return controller.get();
    }

    private static EpubWebViewMgr readArea(EpubActivity reader) {
        // The manager of the reading area's web view; the tests turn pages through it instead of
        // touch gestures.
        return reader.getReaderView().getEpubReaderAreaMgr().getEpubWebViewMgrToRead();
    }

    @Test
    public void downloadedBookOpensAtItsFirstChapterInTheTemplate() throws Exception {
        EpubActivity reader = open(downloaded("9780000000019"));

        String html = loaded(reader);
        assertTrue(html.contains("Every clock in Porthallow came, sooner or later, to Elias Venn."));
        // The parameters, then the template's shared, layout and reading parts, before </head>.
        int params = html.indexOf("var readerParams = {");
        // Each part is located with indexOf, and the order of the offsets is checked; params above
        // 0 also means the parameters are not the first thing in the page.
        assertTrue(params > 0 && params < html.indexOf("var Reader = {"));
        assertTrue(html.indexOf("Reader.layout = function") < html.indexOf("Reader.showPage = function"));
        assertTrue(html.indexOf("Reader.showPage = function") < html.indexOf("</head>"));
        // A book never read before starts at position 0 of its chapter.
        assertTrue(html.contains("\"position\":0,"));
        assertTrue(page(reader).getSettings().getJavaScriptEnabled());
    }

    @Test
    public void pageReportsMoveThePageCounterAndTheSeekBar() throws Exception {
        EpubActivity reader = open(downloaded("9780000000019"));
        ReaderPageView page = page(reader);
        ReaderPageView calc = countingPage(reader);
        SeekBar bar = (SeekBar) reader.findViewById(R.id.epubr_viewer_bottombar_seek_page);

        // The shown chapter has four pages and its first page, index 0, is showing.
        report(reader, 4, 0, 0f);
        // Until every chapter is counted there is no page number, the share read is estimated by
        // chapters, and the page-numbered seek bar has no place.
        assertEquals(" -  /  - ", text(reader, R.id.epubr_viewer_bottombar_page_value));
        // The 8 % matches one page of four in the first of three chapters: 1/4 ÷ 3 ≈ 8.3 %.
        assertEquals("8 %", text(reader, R.id.epubr_viewer_bottombar_page_percent));
        assertFalse(bar.isEnabled());
        // The hidden page view counts the other chapters, one after the other.
        assertTrue(loaded(calc).contains("The storm came in from the west"));
        // The counting view gets the layout parts but not the showPage function, so it only
        // counts.
        assertFalse(loaded(calc).contains("Reader.showPage = function"));
        // Finishing the second chapter's count (5 pages) makes the counting view load the third.
        counted(reader, 5);
        assertTrue(loaded(calc).contains("Elias could mend a spring"));
        counted(reader, 3);
        // 4 + 5 + 3 gives 12 pages; page index 0 is shown as 1.
        assertEquals("1 / 12", text(reader, R.id.epubr_viewer_bottombar_page_value));
        assertTrue(bar.isEnabled());
        assertEquals(0, bar.getProgress());

        readArea(reader).nextPage();
        // Within a chapter, a page turn is a call into the loaded script, not a new load.
        assertEquals("Reader.showPage(1)", shadowOf(page).getLastEvaluatedJavascript());
        report(reader, 4, 1, 0.25f);
        assertEquals("2 / 12", text(reader, R.id.epubr_viewer_bottombar_page_value));
        assertEquals("17 %", text(reader, R.id.epubr_viewer_bottombar_page_percent));
        // The bar spans page indices 0 to 11, so index 1 gives 1/11 ≈ 9.
        assertEquals(9, bar.getProgress());
        // A report of a load that is no longer current is dropped.
        bridge(reader).onPageShown(page.getLayoutRequestId() - 1, 9, 7, 0.7f);
        idle();
        assertEquals("2 / 12", text(reader, R.id.epubr_viewer_bottombar_page_value));
    }

    @Test
    public void seekingToAnotherChapterLoadsItAndThePreviousPositionGoesBack() throws Exception {
        EpubActivity reader = open(downloaded("9780000000019"));
        ReaderPageView page = page(reader);
        // Counts 4, 5 and 3 pages, so the seek bar is enabled before it is used.
        countPages(reader);
        View previous = reader.findViewById(R.id.epubr_viewer_previous_position_button);
        // No jump has been made yet, so there is no place to go back to.
        assertFalse(previous.isEnabled());

        // 60 % of pages 1 to 12 is the eighth page: the fourth of the second chapter's five.
        SeekBar bar = (SeekBar) reader.findViewById(R.id.epubr_viewer_bottombar_seek_page);
        // 0.6 × 11 = 6.6 rounds to index 7. The first chapter holds indices 0 to 3, so index 7 is
        // index 3 of the second chapter, and 3/5 gives position 0.6.
        bar.setProgress(60);
        // setProgress does not call the listener, so its stop-tracking method is called as a
        // released drag would call it.
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        idle();
        assertTrue(loaded(page).contains("The storm came in from the west"));
        assertTrue(loaded(page).contains("\"position\":0.6"));
        report(reader, 5, 3, 0.6f);
        assertEquals("8 / 12", text(reader, R.id.epubr_viewer_bottombar_page_value));
        // The jump recorded where the reader was before it.
        assertTrue(previous.isEnabled());

        previous.performClick();
        idle();
        assertTrue(loaded(page).contains("Every clock in Porthallow"));
        // Going back uses up the recorded place.
        assertFalse(previous.isEnabled());
    }

    @Test
    public void stateSavedOnLeavingIsWhereTheBookReopens() throws Exception {
        Book book = downloaded("9780000000019");
        EpubActivity reader = open(book);
        ReaderPageView page = page(reader);
        // Index 1 of a two-page chapter is its last page, so the next turn loads the second
        // chapter.
        report(reader, 2, 1, 0.5f);
        readArea(reader).nextPage();
        assertTrue(loaded(page).contains("The storm came in from the west"));
        report(reader, 5, 3, 0.6f);
        // Saved every five minutes while reading, and on leaving.
        assertEquals(0, ReadingStateStore.load(book, app).getChapter());
        // Moving the main looper's clock five minutes runs the periodic save.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        assertEquals(1, ReadingStateStore.load(book, app).getChapter());
        reader.finish();
        // Taking the reader through pause, stop and destroy runs the save on leaving and writes
        // the book's record.
        controller.pause().stop().destroy();

        // The app starts again: the book as the database keeps it.
        Book stored = stored(book.getIsbn());
        // Its record carries the state to the server: the second chapter, 60 % read by chapters.
        assertEquals("1:0.6", stored.getReadingStateRecord().getString("readingProgress"));
        assertEquals(60, stored.getReadPercentage());
        // Reopening the stored book loads chapter index 1 at position 0.6.
        reader = open(stored);
        String html = loaded(reader);
        assertTrue(html.contains("The storm came in from the west"));
        assertTrue(html.contains("\"position\":0.6"));
    }

    @Test
    public void bookNoLongerInTheLibraryClosesTheReaderWithItsResult() throws Exception {
        // Ben reads a book his premium subscription lends; the subscription then ends.
        StandIn.set("/test/account", "email=ben@example.com&subscription=premium");
        // Signs in with another account, which replaces the one from setUp, while its subscription
        // still lends the book.
        StandIn.signInAndSync(app, "ben@example.com", "orchard");
        Book lent = downloaded("9780000000040");
        // The server's account loses its subscription after the download, so the check made on
        // opening finds the book gone.
        StandIn.set("/test/account", "email=ben@example.com&subscription=none");

        EpubActivity reader = open(lent);
        // Waits on isFinishing with StandIn.await instead of a single idle of the main looper.
        StandIn.await(reader::isFinishing);
        assertTrue(reader.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(reader).getResultCode());
        // The extra tells the caller that the book has left the library.
        assertTrue(shadowOf(reader).getResultIntent().getBooleanExtra("exitBookNotLongerInLibrary", false));
    }

    @Test
    public void expiredLoanOrSubscriptionIsToldAndClosesTheReader() throws Exception {
        Book book = downloaded("9780000000019");
        // A copy of the book's JSON with a time limit whose end is 1000 ms after the epoch, long
        // past.
        JSONObject record = new JSONObject(book.toJson().toString()).put("timeLimited", true).put("lendingEnd", 1000L);
        book.update(record);
        EpubActivity reader = open(book);
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.lending_expired), shadowOf(alert).getMessage().toString());
        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(reader.isFinishing());

        // A loan still running, of a subscription book: Ana has no subscription.
        book.update(record.put("lendingEnd", System.currentTimeMillis() + 86_400_000L).put("subscriptionBook", true));
        reader = open(book);
        alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.subscription_expired), shadowOf(alert).getMessage().toString());
        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(reader.isFinishing());
    }

    @Test
    public void sampleOffersTheFullBookFromItsTagAndAtItsEnd() throws Exception {
        EpubActivity reader = open(downloaded("9780000000040"));
        // The tag's first child receives the touch.
        View tag = ((ViewGroup) reader.findViewById(R.id.activity_epub_sample_tag_relativelayout)).getChildAt(0);
        assertTrue(tag.isShown());
        // Without a network the tag says so.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        tap(tag);
        assertEquals(app.getString(R.string.error_no_network), ShadowToast.getTextOfLatestToast());
        assertFalse(reader.isFinishing());

        // The sample's two chapters, to the end: the offer of the book, and its purchase.
        ReaderPageView page = page(reader);
        // A one-page chapter, so the next turn leaves it.
        report(reader, 1, 0, 0f);
        readArea(reader).nextPage();
        assertTrue(loaded(page).contains("The ledger held no money."));
        report(reader, 1, 0, 0f);
        // A turn past the last page of the sample's last chapter brings up the offer.
        readArea(reader).nextPage();
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.dialog_buy_sample_title), shadowOf(offer).getTitle().toString());
        offer.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(reader.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(reader).getResultCode());
        assertTrue(shadowOf(reader).getResultIntent().getBooleanExtra("exitBuyBookISBN", false));
    }

    /**
     * A down at 0 ms and an up at 10 ms, both at (5, 5) inside the view; the idle runs the click
     * they post.
     */
    private static void tap(View view) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 5, 5, 0));
        idle();
    }

    @Test
    public void controlsShowForAWhileAndAreToggled() throws Exception {
        EpubActivity reader = open(downloaded("9780000000019"));
        assertTrue(reader.getActionBar().isShowing());
        // Five seconds on the main looper's clock is enough for the controls to hide by
        // themselves.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertFalse(reader.getActionBar().isShowing());
        // Shows the controls again; the one-second idle runs what the toggle posts.
        reader.getReaderView().toggleControls();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(reader.getActionBar().isShowing());
        assertEquals(View.VISIBLE, reader.getReaderView().getEpubReaderBottomBar().getVisibility());
    }

    @Test
    public void rotationLaysTheChapterOutAgainAtItsPlace() throws Exception {
        EpubActivity reader = open(downloaded("9780000000019"));
        ReaderPageView page = page(reader);
        report(reader, 4, 2, 0.5f);
        // Adds the landscape qualifier; configurationChange then delivers it to the reader.
        RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange();
        // The reader's area has a new size, so the page views get it again.
        sized(reader);
        // The first load was request 1; laying the chapter out again is request 2, at the same
        // chapter and position 0.5.
        assertEquals(2, page.getLayoutRequestId());
        assertTrue(loaded(page).contains("Every clock in Porthallow"));
        assertTrue(loaded(page).contains("\"position\":0.5"));
    }

    @Test
    public void crashWhileReadingIsReportedAndClosesTheReaderWithTheBook() throws Exception {
        EpubActivity reader = open(downloaded("9780000000019"));
        // The thread's uncaught exception reaches the viewer's crash handler, which closes the
        // reader before the call returns.
        crashOnAnotherThread();
        assertTrue(reader.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(reader).getResultCode());
        // The ISBN of the open book goes back in the result as error_isbn.
        assertEquals("9780000000019", shadowOf(reader).getResultIntent().getStringExtra("error_isbn"));
        // A crash on another thread ends nothing else: the handler is gone.
        assertFalse(Thread.getDefaultUncaughtExceptionHandler() instanceof ViewerCrashHandler);
    }
}
