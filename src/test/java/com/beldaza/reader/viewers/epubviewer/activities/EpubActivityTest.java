package com.beldaza.reader.viewers.epubviewer.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;
import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beldaza.reader.core.AppConfig;
import com.beldaza.reader.core.R;
import com.beldaza.reader.core.model.Book;
import com.beldaza.reader.core.model.LibraryManager;
import com.beldaza.reader.core.storage.BookStorage;
import com.beldaza.reader.core.storage.ReadingStateStore;
import com.beldaza.reader.core.view.epubr.EpubJavascriptInterface;
import com.beldaza.reader.core.view.epubr.read.EpubWebViewMgr;
import com.beldaza.reader.core.view.epubr.read.ReaderPageView;
import com.beldaza.reader.launcher.BookOpener;
import com.beldaza.reader.viewers.baseviewer.session.ViewerCrashHandler;
import com.beldaza.standin.StandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.json.JSONObject;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.time.Duration;

/**
 * The EPUB reader as BookOpener starts it, on books downloaded from the stand-in. No JavaScript
 * runs here: the tests make the template's reports through the bridge the page views register.
 */
@RunWith(RobolectricTestRunner.class)
public class EpubActivityTest {
    private Application app;
    private ActivityController<EpubActivity> controller;

    @Before
    public void setUp() throws Exception {
        StandIn.reset();
        app = RuntimeEnvironment.getApplication();
        StandIn.signInAndSync(app, "ana@example.com", "lighthouse");
        AppConfig.enableTestMode();
    }

    @After
    public void tearDown() {
        AppConfig.disableTestMode();
        ViewerCrashHandler.uninstall();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Book downloaded(String isbn) throws Exception {
        Book book = LibraryManager.getInstance().getBooks().findBook(isbn);
        book.open(app, true, null, null);
        StandIn.finish(LibraryManager.getInstance().getDownloads().find(book));
        return book;
    }

    private EpubActivity open(Book book) throws Exception {
        Intent intent = BookOpener.openBook(app, book);
        controller = Robolectric.buildActivity(EpubActivity.class, intent).setup();
        sized(controller.get());
        return controller.get();
    }

    /** Robolectric's web views take no size from a layout: each page view gets the reader's. */
    private static void sized(EpubActivity reader) throws Exception {
        Method onSizeChanged = View.class.getDeclaredMethod("onSizeChanged", int.class, int.class, int.class, int.class);
        onSizeChanged.setAccessible(true);
        View area = reader.getReaderView();
        for (int id : new int[] {R.id.epubr_viewer_webview_curr, R.id.epubr_viewer_webview_pagecalc}) {
            onSizeChanged.invoke(reader.findViewById(id), area.getWidth(), area.getHeight(), 0, 0);
        }
        idle();
    }

    private static ReaderPageView view(Activity activity, int id) {
        return (ReaderPageView) activity.findViewById(id);
    }

    private static String loaded(ReaderPageView view) {
        return shadowOf(view).getLastLoadDataWithBaseURL().data;
    }

    /** Does what the template's script does once it has laid out a page. */
    private static void report(ReaderPageView view, int count, int page, float position) {
        ((EpubJavascriptInterface) shadowOf(view).getJavascriptInterface("Android"))
                .onPageShown(view.getLayoutRequestId(), count, page, position);
        idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static EpubWebViewMgr readArea(EpubActivity reader) {
        return reader.getReaderView().getEpubReaderAreaMgr().getEpubWebViewMgrToRead();
    }

    @Test
    public void downloadedBookOpensAtItsFirstChapterInTheTemplate() throws Exception {
        EpubActivity reader = open(downloaded("9780000000019"));

        String html = loaded(view(reader, R.id.epubr_viewer_webview_curr));
        assertTrue(html.contains("Every clock in Porthallow came, sooner or later, to Elias Venn."));
        // The parameters, then the template's shared, layout and reading parts, before </head>.
        int params = html.indexOf("var readerParams = {");
        assertTrue(params > 0 && params < html.indexOf("var Reader = {"));
        assertTrue(html.indexOf("Reader.layout = function") < html.indexOf("Reader.showPage = function"));
        assertTrue(html.indexOf("Reader.showPage = function") < html.indexOf("</head>"));
        assertTrue(html.contains("\"position\":0,"));
        assertTrue(view(reader, R.id.epubr_viewer_webview_curr).getSettings().getJavaScriptEnabled());
    }

    /** Reports the first chapter's first page of four, then the counts of the other two chapters. */
    private static void countPages(EpubActivity reader) {
        ReaderPageView calc = view(reader, R.id.epubr_viewer_webview_pagecalc);
        report(view(reader, R.id.epubr_viewer_webview_curr), 4, 0, 0f);
        report(calc, 5, 0, 0f);
        report(calc, 3, 0, 0f);
    }

    @Test
    public void pageReportsMoveThePageCounterAndTheSeekBar() throws Exception {
        EpubActivity reader = open(downloaded("9780000000019"));
        ReaderPageView page = view(reader, R.id.epubr_viewer_webview_curr);
        ReaderPageView calc = view(reader, R.id.epubr_viewer_webview_pagecalc);
        SeekBar bar = (SeekBar) reader.findViewById(R.id.epubr_viewer_bottombar_seek_page);

        report(page, 4, 0, 0f);
        // Until every chapter is counted there is no page number, the share read is estimated by
        // chapters, and the page-numbered seek bar has no place.
        assertEquals(" -  /  - ", text(reader, R.id.epubr_viewer_bottombar_page_value));
        assertEquals("8 %", text(reader, R.id.epubr_viewer_bottombar_page_percent));
        assertFalse(bar.isEnabled());
        // The hidden page view counts the other chapters, one after the other.
        assertTrue(loaded(calc).contains("The storm came in from the west"));
        assertFalse(loaded(calc).contains("Reader.showPage = function"));
        report(calc, 5, 0, 0f);
        assertTrue(loaded(calc).contains("Elias could mend a spring"));
        report(calc, 3, 0, 0f);
        assertEquals("1 / 12", text(reader, R.id.epubr_viewer_bottombar_page_value));
        assertTrue(bar.isEnabled());
        assertEquals(0, bar.getProgress());

        readArea(reader).nextPage();
        assertEquals("Reader.showPage(1)", shadowOf(page).getLastEvaluatedJavascript());
        report(page, 4, 1, 0.25f);
        assertEquals("2 / 12", text(reader, R.id.epubr_viewer_bottombar_page_value));
        assertEquals("17 %", text(reader, R.id.epubr_viewer_bottombar_page_percent));
        assertEquals(9, bar.getProgress());
        // A report of a load that is no longer current is dropped.
        ((EpubJavascriptInterface) shadowOf(page).getJavascriptInterface("Android")).onPageShown(page.getLayoutRequestId() - 1, 9, 7, 0.7f);
        idle();
        assertEquals("2 / 12", text(reader, R.id.epubr_viewer_bottombar_page_value));
    }

    @Test
    public void seekingToAnotherChapterLoadsItAndThePreviousPositionGoesBack() throws Exception {
        EpubActivity reader = open(downloaded("9780000000019"));
        ReaderPageView page = view(reader, R.id.epubr_viewer_webview_curr);
        countPages(reader);
        View previous = reader.findViewById(R.id.epubr_viewer_previous_position_button);
        assertFalse(previous.isEnabled());

        // 60 % of pages 1 to 12 is the eighth page: the fourth of the second chapter's five.
        SeekBar bar = (SeekBar) reader.findViewById(R.id.epubr_viewer_bottombar_seek_page);
        bar.setProgress(60);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        idle();
        assertTrue(loaded(page).contains("The storm came in from the west"));
        assertTrue(loaded(page).contains("\"position\":0.6"));
        report(page, 5, 3, 0.6f);
        assertEquals("8 / 12", text(reader, R.id.epubr_viewer_bottombar_page_value));
        assertTrue(previous.isEnabled());

        previous.performClick();
        idle();
        assertTrue(loaded(page).contains("Every clock in Porthallow"));
        assertFalse(previous.isEnabled());
    }

    @Test
    public void stateSavedOnLeavingIsWhereTheBookReopens() throws Exception {
        Book book = downloaded("9780000000019");
        EpubActivity reader = open(book);
        ReaderPageView page = view(reader, R.id.epubr_viewer_webview_curr);
        report(page, 2, 1, 0.5f);
        readArea(reader).nextPage();
        assertTrue(loaded(page).contains("The storm came in from the west"));
        report(page, 5, 3, 0.6f);
        // Saved every five minutes while reading, and on leaving.
        assertEquals(0, ReadingStateStore.load(book, app).getChapter());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        assertEquals(1, ReadingStateStore.load(book, app).getChapter());
        reader.finish();
        controller.pause().stop().destroy();

        // The app starts again: the book as the database keeps it.
        Book stored = null;
        for (Book each : new BookStorage(app).loadAll()) {
            stored = book.getIsbn().equals(each.getIsbn()) ? each : stored;
        }
        // Its record carries the state to the server: the second chapter, 60 % read by chapters.
        assertEquals("1:0.6", stored.getReadingStateRecord().getString("readingProgress"));
        assertEquals(60, stored.getReadPercentage());
        reader = open(stored);
        String html = loaded(view(reader, R.id.epubr_viewer_webview_curr));
        assertTrue(html.contains("The storm came in from the west"));
        assertTrue(html.contains("\"position\":0.6"));
    }

    private void awaitFinish(Activity activity) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 60_000;
        while (!activity.isFinishing() && System.currentTimeMillis() < deadline) {
            idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void bookNoLongerInTheLibraryClosesTheReaderWithItsResult() throws Exception {
        // Ben reads a book his premium subscription lends; the subscription then ends.
        StandIn.set("/test/account", "email=ben@example.com&subscription=premium");
        StandIn.signInAndSync(app, "ben@example.com", "orchard");
        Book lent = downloaded("9780000000040");
        StandIn.set("/test/account", "email=ben@example.com&subscription=none");

        EpubActivity reader = open(lent);
        awaitFinish(reader);
        assertTrue(reader.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(reader).getResultCode());
        assertTrue(shadowOf(reader).getResultIntent().getBooleanExtra("exitBookNotLongerInLibrary", false));
    }

    @Test
    public void expiredLoanOrSubscriptionIsToldAndClosesTheReader() throws Exception {
        Book book = downloaded("9780000000019");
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
        View tag = ((ViewGroup) reader.findViewById(R.id.activity_epub_sample_tag_relativelayout)).getChildAt(0);
        assertTrue(tag.isShown());
        // Without a network the tag says so.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        tap(tag);
        assertEquals(app.getString(R.string.error_no_network), ShadowToast.getTextOfLatestToast());
        assertFalse(reader.isFinishing());

        // The sample's two chapters, to the end: the offer of the book, and its purchase.
        ReaderPageView page = view(reader, R.id.epubr_viewer_webview_curr);
        report(page, 1, 0, 0f);
        readArea(reader).nextPage();
        assertTrue(loaded(page).contains("The ledger held no money."));
        report(page, 1, 0, 0f);
        readArea(reader).nextPage();
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.dialog_buy_sample_title), shadowOf(offer).getTitle().toString());
        offer.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(reader.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(reader).getResultCode());
        assertTrue(shadowOf(reader).getResultIntent().getBooleanExtra("exitBuyBookISBN", false));
    }

    private static void tap(View view) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 5, 5, 0));
        idle();
    }

    @Test
    public void controlsShowForAWhileAndAreToggled() throws Exception {
        EpubActivity reader = open(downloaded("9780000000019"));
        assertTrue(reader.getActionBar().isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertFalse(reader.getActionBar().isShowing());
        reader.getReaderView().toggleControls();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(reader.getActionBar().isShowing());
        assertEquals(View.VISIBLE, reader.getReaderView().getEpubReaderBottomBar().getVisibility());
    }

    @Test
    public void rotationLaysTheChapterOutAgainAtItsPlace() throws Exception {
        EpubActivity reader = open(downloaded("9780000000019"));
        ReaderPageView page = view(reader, R.id.epubr_viewer_webview_curr);
        report(page, 4, 2, 0.5f);
        RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange();
        sized(reader);
        assertEquals(2, page.getLayoutRequestId());
        assertTrue(loaded(page).contains("Every clock in Porthallow"));
        assertTrue(loaded(page).contains("\"position\":0.5"));
    }

    @Test
    public void crashWhileReadingIsReportedAndClosesTheReaderWithTheBook() throws Exception {
        EpubActivity reader = open(downloaded("9780000000019"));
        Thread worker = new Thread(new Runnable() {
            @Override
            public void run() {
                throw new IllegalStateException("broken page");
            }
        });
        worker.start();
        worker.join();
        assertTrue(reader.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(reader).getResultCode());
        assertEquals("9780000000019", shadowOf(reader).getResultIntent().getStringExtra("error_isbn"));
        // A crash on another thread ends nothing else: the handler is gone.
        assertFalse(Thread.getDefaultUncaughtExceptionHandler() instanceof ViewerCrashHandler);
    }
}
