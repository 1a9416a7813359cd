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

import com.beldaza.reader.core.R;
import com.beldaza.reader.core.model.Book;
import com.beldaza.reader.core.model.LibraryManager;
import com.beldaza.reader.core.view.epubr.EpubJavascriptInterface;
import com.beldaza.reader.core.view.epubr.read.ReaderPageView;
import com.beldaza.reader.launcher.BookOpener;
import com.beldaza.standin.StandIn;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Method;

/**
 * The reader as EpubActivityTest drives it, for the tests of its tools: a book downloaded from
 * the stand-in, opened through BookOpener, its page views given the reader's size, and the page's
 * reports made through the bridge as the template's script makes them.
 */
public final class Reading {

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static Book downloaded(String isbn) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Book book = LibraryManager.getInstance().getBooks().findBook(isbn);
        book.open(app, true, null, null);
        StandIn.finish(LibraryManager.getInstance().getDownloads().find(book));
        return book;
    }

    public static ActivityController<EpubActivity> open(Book book) throws Exception {
        Intent intent = BookOpener.openBook(RuntimeEnvironment.getApplication(), book);
        ActivityController<EpubActivity> controller = Robolectric.buildActivity(EpubActivity.class, intent).setup();
        Method onSizeChanged = View.class.getDeclaredMethod("onSizeChanged", int.class, int.class, int.class, int.class);
        onSizeChanged.setAccessible(true);
        View area = controller.get().getReaderView();
        for (int id : new int[] {R.id.epubr_viewer_webview_curr, R.id.epubr_viewer_webview_pagecalc}) {
            onSizeChanged.invoke(controller.get().findViewById(id), area.getWidth(), area.getHeight(), 0, 0);
        }
        idle();
        return controller;
    }

    public static ReaderPageView page(Activity reader) {
        return (ReaderPageView) reader.findViewById(R.id.epubr_viewer_webview_curr);
    }

    /** The HTML last loaded into the page view. */
    public static String loaded(Activity reader) {
        return shadowOf(page(reader)).getLastLoadDataWithBaseURL().data;
    }

    private static EpubJavascriptInterface bridge(Activity reader) {
        return (EpubJavascriptInterface) shadowOf(page(reader)).getJavascriptInterface("Android");
    }

    /** What the template's script reports once it shows a page of the chapter loaded. */
    public static void report(Activity reader, int count, int page, float position) {
        bridge(reader).onPageShown(page(reader).getLayoutRequestId(), count, page, position);
        idle();
    }

    /** What the hidden page view's script reports once it has counted a chapter's pages. */
    public static void counted(Activity reader, int count) {
        ReaderPageView calc = (ReaderPageView) reader.findViewById(R.id.epubr_viewer_webview_pagecalc);
        ((EpubJavascriptInterface) shadowOf(calc).getJavascriptInterface("Android")).onPageShown(calc.getLayoutRequestId(), count, 0, 0f);
        idle();
    }

    /** What the template's script reports when a long press selects a range of the text. */
    public static void select(Activity reader, int start, int end, String text) {
        bridge(reader).onTextSelected(page(reader).getLayoutRequestId(), start, end, text);
        idle();
    }

    /** The reader's options menu, as the action bar would make it. */
    public static Menu menu(EpubActivity reader) {
        Menu menu = new PopupMenu(reader, reader.getReaderView()).getMenu();
        reader.onCreateOptionsMenu(menu);
        return menu;
    }

    /** The view under root that shows the text. */
    public static View withText(View root, String text) {
        if (root instanceof TextView && root.isShown() && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = withText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
