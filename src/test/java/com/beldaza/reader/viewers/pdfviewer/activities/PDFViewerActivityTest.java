/*
 * Opens the PDF book through BookOpener after the pending-download path downloads it from StandIn.
 * The page is rendered natively into a bitmap, and the test inspects that bitmap. open finishes
 * the viewer's renderTask, and so does every tap or seek the tests make, so a page is always drawn
 * before it is read. dark counts dark pixels in a band measured in PDF points, scaled to the
 * bitmap's width. It checks where text lies without comparing whole images; a page turn is checked
 * with sameAs instead. The tests also cover the menu, saved position, asset check and exits with
 * their results.
 */
package com.beldaza.reader.viewers.pdfviewer.activities;

import static com.beldaza.reader.viewers.epubviewer.activities.Reading.crashOnAnotherThread;
import static com.beldaza.reader.viewers.epubviewer.activities.Reading.stored;
import static com.beldaza.reader.viewers.epubviewer.activities.Reading.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.beldaza.common.CompletionCallback;
import com.beldaza.reader.core.R;
import com.beldaza.reader.core.model.Book;
import com.beldaza.reader.core.model.LibraryManager;
import com.beldaza.reader.core.model.ReadingState;
import com.beldaza.reader.core.storage.ReadingStateStore;
import com.beldaza.reader.launcher.BookOpener;
import com.beldaza.reader.viewers.epubviewer.activities.Reading;
import com.beldaza.reader.viewers.pdfviewer.download.PdfDownloadManager;
import com.beldaza.reader.viewers.pdfviewer.download.PdfDownloadStatusSource;
import com.beldaza.standin.StandIn;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The PDF viewer as BookOpener starts it, on the PDF downloaded from the stand-in: three A5 pages
 * (420 x 595 pt), each a section of text in black Helvetica on white, its title at 40 pt from the
 * left and 50 pt from the top.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PDFViewerActivityTest {
    /**
     * The ISBN of the PDF book in the signed-in library.
     */
    private static final String PDF = "9780000000033";
    private Application app;
    /**
     * Set by open; a second open replaces it.
     */
    private ActivityController<PDFViewerActivity> controller;

    @Before
    public void setUp() throws Exception {
        Reading.setUpAsAna();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        Reading.tearDown();
    }

    /** The PDF, downloaded as the main screen takes up a pending PDF download. */
    private Book downloaded() throws Exception {
        Book book = LibraryManager.getInstance().getBooks().findBook(PDF);
        // The book is marked pending, the sync starts its download with a callback that does
        // nothing, and StandIn then completes the download.
        PdfDownloadStatusSource pending = new PdfDownloadStatusSource(app);
        pending.markPending(book);
        new PdfDownloadManager(app).syncDownloads(pending.getPendingDownloads(), new CompletionCallback() {
            @Override
            public void onComplete() {
            }
        });
        StandIn.finish(LibraryManager.getInstance().getDownloads().find(book));
        return book;
    }

    private PDFViewerActivity open(Book book) throws Exception {
        Intent intent = BookOpener.openBook(app, book);
        controller = Robolectric.buildActivity(PDFViewerActivity.class, intent).setup();
        // Waits for the first page's render so the bitmap exists before the test reads it.
        StandIn.finish(controller.get().renderTask);
        return controller.get();
    }

    private static View pageView(Activity reader) {
        // The page view is the container's first child.
        return ((ViewGroup) reader.findViewById(R.id.activity_viewer_container)).getChildAt(0);
    }

    private static Bitmap page(Activity reader) {
        return ((BitmapDrawable) ((ImageView) pageView(reader)).getDrawable()).getBitmap();
    }

    /** The dark pixels of a band of the page, its top and bottom in points from the page's top. */
    private static int dark(Bitmap page, int fromX, int top, int toX, int bottom) {
        // Bitmap pixels per point across the 420 pt page. For an 840 px wide bitmap the scale is
        // 2, so a band from 35 to 55 pt covers rows 70 to 110.
        float scale = page.getWidth() / 420f;
        int count = 0;
        for (int y = Math.round(top * scale); y < Math.round(bottom * scale); y++) {
            for (int x = Math.round(fromX * scale); x < Math.round(toX * scale); x++) {
                // Red below 100 counts as dark: black text has red 0 and white has 255, and
                // antialiased grey counts only when dark enough.
                count += Color.red(page.getPixel(x, y)) < 100 ? 1 : 0;
            }
        }
        return count;
    }

    /** A tap at a share of the page's width, and the page it brings drawn. */
    private static void tap(PDFViewerActivity reader, float across) throws Exception {
        View view = pageView(reader);
        // The x is a share of the view's width; y stays at 100 px.
        float x = view.getWidth() * across;
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, 100, 0));
        // The turn starts a new render; finishing it makes page() return the new page.
        StandIn.finish(reader.renderTask);
    }

    @Test
    public void firstPageIsDrawnAndTheNextFollows() throws Exception {
        PDFViewerActivity reader = open(downloaded());
        Bitmap first = page(reader);
        // A white page whose title, and text under it, are dark; the lower half holds no text.
        assertEquals(Color.WHITE, first.getPixel(2, 2));
        // The band from 35 to 55 pt around the title line, from 40 pt in.
        assertTrue(dark(first, 40, 35, 200, 55) > 20);
        assertTrue(dark(first, 40, 60, 380, 200) > 200);
        // 300 to 500 pt lies in the lower half of the 595 pt page.
        assertEquals(0, dark(first, 0, 300, 420, 500));
        assertEquals("Notes on Walking Slowly", text(reader, R.id.activity_viewer_reading_info_title));
        // Page 1 of 3 is 33 %, with 2 pages to go.
        assertEquals("33 %", text(reader, R.id.activity_viewer_reading_info_text_percentage_read));
        assertEquals("Pages to the end of the book: 2", text(reader, R.id.activity_viewer_reading_info_text_remaining_pages));

        // A tap on the right turns the page, one on the left turns back, one in the middle hides
        // the controls.
        tap(reader, 0.9f);
        Bitmap second = page(reader);
        assertFalse(second.sameAs(first));
        assertTrue(dark(second, 40, 35, 200, 55) > 20);
        // Page 2 of 3 is 67 %; the bar's progress is the zero-based page index.
        assertEquals("67 %", text(reader, R.id.activity_viewer_reading_info_text_percentage_read));
        assertEquals(1, ((SeekBar) reader.findViewById(R.id.activity_viewer_reading_info_progress_bar)).getProgress());
        tap(reader, 0.1f);
        // Same pixels as before, so the first page was drawn again.
        assertTrue(page(reader).sameAs(first));
        tap(reader, 0.5f);
        assertFalse(reader.getActionBar().isShowing());
        assertEquals(View.GONE, reader.findViewById(R.id.activity_viewer_bottom_bar).getVisibility());
    }

    @Test
    public void eachMenuItemOpensWhatItOffers() throws Exception {
        PDFViewerActivity reader = open(downloaded());
        // A PDF has no text for the search and no contents or marks for the data tabs: its menu
        // holds the settings alone.
        Menu menu = Reading.menu(reader);
        // The settings item alone.
        assertEquals(1, menu.size());
        assertNull(menu.findItem(R.id.activity_baseviewer_menu_book_metadata));
        // The settings item opens its panel through its action view.
        menu.findItem(R.id.activity_baseviewer_menu_book_settings).getActionView().performClick();
        View panel = shadowOf(app).getLatestPopupWindow().getContentView();
        assertEquals(View.GONE, panel.findViewById(R.id.viewer_settings_action_provider_font_size_seek_bar_container).getVisibility());
        assertEquals(View.GONE, panel.findViewById(R.id.viewer_settings_action_provider_see_more_settings_layout).getVisibility());
        SeekBar brightness = (SeekBar) panel.findViewById(R.id.viewer_settings_action_provider_brightness_seek_bar);
        brightness.setProgress(30);
        shadowOf(brightness).getOnSeekBarChangeListener().onStopTrackingTouch(brightness);
        // A progress of 30 becomes brightness 0.3, a hundredth per step.
        assertEquals(0.3f, reader.getWindow().getAttributes().screenBrightness, 0.001f);
        panel.findViewById(R.id.viewer_settings_action_provider_orientation_checkbox).performClick();
        // The checkbox locks the orientation to portrait.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, reader.getRequestedOrientation());
        shadowOf(app).getLatestPopupWindow().dismiss();
    }

    @Test
    public void positionIsKeptWhenTheBookReopens() throws Exception {
        Book book = downloaded();
        PDFViewerActivity reader = open(book);
        SeekBar bar = (SeekBar) reader.findViewById(R.id.activity_viewer_reading_info_progress_bar);
        // Index 2, the third and last page.
        bar.setProgress(2);
        // setProgress does not call the listener, so the release is made by hand.
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        StandIn.finish(reader.renderTask);
        Bitmap last = page(reader);
        reader.finish();
        controller.pause().stop().destroy();

        // The last page of one document: the whole book read, in the device's store and in the
        // record that goes to the server.
        ReadingState state = ReadingStateStore.load(book, app);
        // Position 1.0 at the last page gives 100 %.
        assertEquals(1f, state.getPosition(), 0f);
        assertEquals(100, state.getPercentage());
        Book stored = stored(PDF);
        // Document index 0 at position 1.0.
        assertEquals("0:1.0", stored.getReadingStateRecord().getString("readingProgress"));
        assertTrue(stored.isReadingStateChanged() && stored.isRead());
        reader = open(stored);
        // Reopening draws the same last page.
        assertTrue(page(reader).sameAs(last));
        assertEquals("Pages to the end of the book: 0", text(reader, R.id.activity_viewer_reading_info_text_remaining_pages));
    }

    @Test
    public void pdfOpensOnlyWhereItsRendererFindsItsResources() throws Exception {
        Book book = downloaded();
        // The test app's assets hold what the renderer needs.
        assertTrue(LibraryManager.isPdfSupported(app));
        assertEquals(PDFViewerActivity.class.getName(), BookOpener.openBook(app, book).getComponent().getClassName());

        // An app without the renderer's fonts and glyph lists in its assets.
        ContextWrapper bare = new ContextWrapper(app) {
            @Override
            public AssetManager getAssets() {
                return Resources.getSystem().getAssets();
            }
        };
        assertFalse(LibraryManager.isPdfSupported(bare));
        // openBook gives no intent here; idling the main looper lets the message it leaves appear
        // as a dialog.
        assertNull(BookOpener.openBook(bare, book));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Beldaza Reader cannot show PDF books on this device.",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void exitsGiveTheMainScreenItsResults() throws Exception {
        // A crash while reading closes the viewer with the book's ISBN.
        Book book = downloaded();
        PDFViewerActivity reader = open(book);
        // The viewer's crash handler ends the viewer with the error result.
        crashOnAnotherThread();
        assertTrue(reader.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(reader).getResultCode());
        assertEquals(PDF, shadowOf(reader).getResultIntent().getStringExtra("error_isbn"));

        // Past the last page of a sample, the book is offered; buying it leaves for its purchase.
        JSONObject record = new JSONObject(book.toJson().toString()).put("sample", true);
        book.update(record);
        reader = open(book);
        tap(reader, 0.9f);
        // The first tap only reaches page 2, so no offer yet.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        tap(reader, 0.9f);
        // The third tap goes past the last page, which brings up the offer.
        tap(reader, 0.9f);
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        offer.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(reader.isFinishing());
        assertTrue(shadowOf(reader).getResultIntent().getBooleanExtra("exitBuyBookISBN", false));

        // An ended loan is told, and closes the viewer.
        book.update(record.put("sample", false).put("timeLimited", true).put("lendingEnd", 1000L));
        reader = open(book);
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.lending_expired), shadowOf(alert).getMessage().toString());
        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(reader.isFinishing());
    }
}
