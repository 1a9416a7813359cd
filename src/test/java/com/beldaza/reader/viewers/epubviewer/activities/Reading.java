/*
 * Shared helpers that put a viewer test into the state it needs; the PDF viewer test uses them as
 * well. setUpAsAna must run before downloaded, because the book is looked up in the library synced
 * at sign-in, and tearDown must run after each test. The tests fetch a book with downloaded and
 * start the reader with open, which also sizes both page views. After that, report, counted and
 * select speak for the template's script through the bridge registered on each page view. Every
 * report carries that view's current layout request id, so the reader treats it as belonging to
 * the load now shown.
 */
package com.beldaza.reader.viewers.epubviewer.activities;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.beldaza.reader.core.AppConfig;
import com.beldaza.reader.core.R;
import com.beldaza.reader.core.model.Book;
import com.beldaza.reader.core.model.LibraryManager;
import com.beldaza.reader.core.storage.BookStorage;
import com.beldaza.reader.core.view.epubr.EpubJavascriptInterface;
import com.beldaza.reader.core.view.epubr.read.ReaderPageView;
import com.beldaza.reader.launcher.BookOpener;
import com.beldaza.reader.viewers.baseviewer.session.ViewerCrashHandler;
import com.beldaza.standin.StandIn;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Method;

/**
 * The reader as the viewer tests drive it: Ana signed in on the stand-in, a book downloaded from
 * it, opened through BookOpener, its page views given the reader's size, and the page's reports
 * made through the bridge as the template's script makes them; the book as the database keeps it.
 */
public final class Reading {

    /** What each viewer test starts from: the stand-in afresh, Ana signed in, the app in test mode. */
    public static void setUpAsAna() throws Exception {
        // Clears the server state any earlier test left behind.
        StandIn.reset();
        StandIn.signInAndSync(RuntimeEnvironment.getApplication(), "ana@example.com", "lighthouse");
        AppConfig.enableTestMode();
    }

    /** What each viewer test leaves: the app out of test mode, no viewer's crash handler. */
    public static void tearDown() {
        AppConfig.disableTestMode();
        // Removes the viewer's crash handler from the thread defaults, so no later test's thread
        // reaches it.
        ViewerCrashHandler.uninstall();
    }

    public static void idle() {
        // Runs the tasks posted to the main looper that are due at its current time; later tasks
        // wait for idleFor.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static Book downloaded(String isbn) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The book must be in the library synced at sign-in.
        Book book = LibraryManager.getInstance().getBooks().findBook(isbn);
        // Opening the book queues the download that the next line finds and has StandIn complete.
        book.open(app, true, null, null);
        StandIn.finish(LibraryManager.getInstance().getDownloads().find(book));
        return book;
    }

    public static ActivityController<EpubActivity> open(Book book) throws Exception {
        // The same intent the app uses, so the test gets the activity the app would start.
        Intent intent = BookOpener.openBook(RuntimeEnvironment.getApplication(), book);
        // setup takes the activity through create, start, resume and becoming visible.
        ActivityController<EpubActivity> controller = Robolectric.buildActivity(EpubActivity.class, intent).setup();
        sized(controller.get());
        return controller;
    }

    /** Robolectric's web views take no size from a layout: each page view gets the reader's. */
    public static void sized(EpubActivity reader) throws Exception {
        // onSizeChanged is protected on View, so reflection is used to call it.
        Method onSizeChanged = View.class.getDeclaredMethod("onSizeChanged", int.class, int.class, int.class, int.class);
        onSizeChanged.setAccessible(true);
        View area = reader.getReaderView();
        // The visible view and the counting view get the same size, because pages counted must
        // match pages shown.
        for (int id : new int[] {R.id.epubr_viewer_webview_curr, R.id.epubr_viewer_webview_pagecalc}) {
            // The old width and height are given as 0, as for a view that had no size.
            onSizeChanged.invoke(reader.findViewById(id), area.getWidth(), area.getHeight(), 0, 0);
        }
        // Runs the layouts the new size posts.
        idle();
    }

    /** The book as the database keeps it, as the app reads it when it starts again. */
    public static Book stored(String isbn) {
        Book stored = null;
        // Reads every stored book afresh. The last book with this ISBN wins, and null is returned
        // if there is none.
        for (Book each : new BookStorage(RuntimeEnvironment.getApplication()).loadAll()) {
            stored = isbn.equals(each.getIsbn()) ? each : stored;
        }
        return stored;
    }

    public static ReaderPageView page(Activity reader) {
        return (ReaderPageView) reader.findViewById(R.id.epubr_viewer_webview_curr);
    }

    /** The hidden page view, which counts the pages of the chapters. */
    public static ReaderPageView countingPage(Activity reader) {
        return (ReaderPageView) reader.findViewById(R.id.epubr_viewer_webview_pagecalc);
    }

    /** The HTML last loaded into the page view. */
    public static String loaded(Activity reader) {
        return loaded(page(reader));
    }

    /** The HTML last loaded into a page view. */
    public static String loaded(ReaderPageView view) {
        // Only the last loadDataWithBaseURL is kept; each load replaces the one before.
        return shadowOf(view).getLastLoadDataWithBaseURL().data;
    }

    /** The script's bridge to the reader, as the page view registers it. */
    static EpubJavascriptInterface bridge(Activity reader) {
        // The interface the page view registers under the name Android.
        return (EpubJavascriptInterface) shadowOf(page(reader)).getJavascriptInterface("Android");
    }

    /** What the template's script reports once it shows a page of the chapter loaded. */
    public static void report(Activity reader, int count, int page, float position) {
        // Uses the current layout request id so the report counts; one lower would be dropped as
        // stale.
        bridge(reader).onPageShown(page(reader).getLayoutRequestId(), count, page, position);
        idle();
    }

    /** What the hidden page view's script reports once it has counted a chapter's pages. */
    public static void counted(Activity reader, int count) {
        ReaderPageView calc = countingPage(reader);
        ((EpubJavascriptInterface) shadowOf(calc).getJavascriptInterface("Android")).onPageShown(calc.getLayoutRequestId(), count, 0, 0f);
        idle();
    }

    /** Reports the first chapter's first page of four, then the counts of the other two chapters. */
    public static void countPages(Activity reader) {
        // Three chapters of 4, 5 and 3 pages: 12 in all.
        report(reader, 4, 0, 0f);
        counted(reader, 5);
        counted(reader, 3);
    }

    /** The text a view of the screen shows. */
    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** A crash on another thread of the app, as a broken page would make one; returns once it is handled. */
    public static void crashOnAnotherThread() throws InterruptedException {
        Thread worker = new Thread(new Runnable() {
            @Override
            public void run() {
                // Uncaught, so it goes to the thread's default handler.
                throw new IllegalStateException("broken page");
            }
        });
        worker.start();
        // join returns only after the thread has ended, so the handler has already run.
        worker.join();
    }

    /** What the template's script reports when a long press selects a range of the text. */
    public static void select(Activity reader, int start, int end, String text) {
        // Carries the current layout request id, as a page report does.
        bridge(reader).onTextSelected(page(reader).getLayoutRequestId(), start, end, text);
        idle();
    }

    /** The viewer's options menu, as the action bar would make it. */
    public static Menu menu(Activity reader) {
        // PopupMenu supplies a Menu to fill without an action bar.
        Menu menu = new PopupMenu(reader, reader.getWindow().getDecorView()).getMenu();
        reader.onCreateOptionsMenu(menu);
        return menu;
    }

    /** The view under root that shows the text. */
    public static View withText(View root, String text) {
        // Only a shown TextView whose whole text equals the text is a match.
        if (root instanceof TextView && root.isShown() && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        // Searches depth first and returns the first match; null if the tree holds none.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = withText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
