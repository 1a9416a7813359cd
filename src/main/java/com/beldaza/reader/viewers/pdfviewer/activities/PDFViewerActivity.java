/*
 * Loads the whole PDF into a PDDocument on creation and shows one page at a time. goToPage updates
 * page, the reading state and the bottom bar at once. It then starts a PageRenderTask that calls
 * renderPage off the main thread and calls showPage when done. The document is shared between the
 * render threads and onDestroy, so renderPage and the close in onDestroy both lock the activity.
 */
package com.beldaza.reader.viewers.pdfviewer.activities;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.beldaza.reader.LayoutIds;
import com.beldaza.reader.core.model.Chapter;
import com.beldaza.reader.core.model.ChapterPosition;
import com.beldaza.reader.core.model.PageLocation;
import com.beldaza.reader.core.model.ReadingState;
import com.beldaza.reader.core.storage.ReadingStateStore;
import com.beldaza.reader.core.util.DialogUtils;
import com.beldaza.reader.core.util.ReaderException;
import com.beldaza.reader.core.view.epubr.navigation.ReaderPosition;
import com.beldaza.reader.viewers.baseviewer.activities.BaseViewerActivity;
import com.beldaza.reader.viewers.pdfviewer.StringResourceIds;
import com.beldaza.reader.viewers.pdfviewer.ViewIds;
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle;
import com.tom_roush.pdfbox.rendering.ImageType;
import com.tom_roush.pdfbox.rendering.PDFRenderer;

import java.io.IOException;

/**
 * The PDF viewer that BookOpener starts: the current session's PDF, one page at a time, drawn by
 * pdfbox-android to fit the screen. The bottom bar tells the title, the share read and the pages
 * left; it comes and goes with the action bar. The book's reading state keeps the page, as the
 * position within the book's one document, and is stored when the viewer stops.
 */
public class PDFViewerActivity extends BaseViewerActivity {

    /**
     * Open for the activity's life. It is set to null under the activity's lock once closed, and
     * renderPage checks for that.
     */
    private PDDocument document;
    private PDFRenderer renderer;
    /**
     * The page total is read once at load, and every range check and fraction below uses it.
     */
    private int pageCount;
    private ImageView pageView;
    private SeekBar seekBar;

    /**
     * The page shown, or being drawn; -1 before the first.
     */
    int page = -1;

    /**
     * The latest page drawing started.
     */
    PageRenderTask renderTask;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (book == null) {
            return;
        }
        setContentView(LayoutIds.activity_pdfviewer);
        // Prepares pdfbox's resources before the first load.
        PDFBoxResourceLoader.init(getApplicationContext());
        try {
            document = PDDocument.load(book.getFile(this));
        } catch (IOException e) {
            // A file that cannot be read ends creation with an unchecked ReaderException.
            throw new ReaderException(e);
        }
        renderer = new PDFRenderer(document);
        pageCount = document.getNumberOfPages();
        // The page image is the container's first child.
        pageView = (ImageView) ((ViewGroup) findViewById(ViewIds.activity_viewer_container)).getChildAt(0);
        animatedView = findViewById(ViewIds.activity_viewer_bottom_bar);
        seekBar = (SeekBar) findViewById(ViewIds.activity_viewer_reading_info_progress_bar);
        ((TextView) findViewById(ViewIds.activity_viewer_reading_info_title)).setText(book.getTitle());
        PageTurnListener listener = new PageTurnListener(this);
        pageView.setOnTouchListener(listener);
        seekBar.setOnSeekBarChangeListener(listener);
        // Seek bar steps are page indices, from 0 to pageCount - 1.
        seekBar.setMax(pageCount - 1);
        // The saved position is a fraction of the last index. For example, 0.5 of an 11-page book
        // gives round(0.5 × 10), which is page 5.
        goToPage(Math.round(book.getReadingProgress().getPosition() * (pageCount - 1)));
    }

    /**
     * Shows a page of the book: the reading state and the bottom bar follow it at once, the page
     * itself once it is drawn. Past the last page of a sample the full book is offered.
     */
    public void goToPage(int target) {
        // A target just past the last page of a sample shows the buy dialog. The range check below
        // then drops that target, so the page shown stays.
        if (target == pageCount && book.isSample()) {
            DialogUtils.showConfirmDialog(this, StringResourceIds.dialog_buy_sample_title, StringResourceIds.dialog_buy_sample_description,
                    StringResourceIds.dialog_buy_sample_ok, StringResourceIds.dialog_buy_sample_cancel, this::finishWithBuyResult);
        }
        // Targets outside 0 to pageCount - 1, and the page already shown, do nothing. Because page
        // starts at -1, the first valid target always passes.
        if (target < 0 || target >= pageCount || target == page) {
            return;
        }
        // page changes before drawing starts, so showPage discards bitmaps of earlier targets that
        // finish later.
        page = target;
        ReadingState state = book.getReadingProgress();
        // The whole PDF is chapter 0 with one page per screen. Its fraction is page over the last
        // index, or 0 for a one-page book to avoid dividing by zero. Page 4 of 10 gives 4/9 ≈
        // 0.44.
        state.setCurrentPosition(new ChapterPosition(new PageLocation(new Chapter(0, null), page, pageCount, 1),
                new ReaderPosition(pageCount > 1 ? page / (float) (pageCount - 1) : 0)));
        // The percentage counts the page shown as read. Page 4 of 10 gives round(5 × 100 / 10) =
        // 50, and the last page gives 100.
        state.setPercentage(Math.round((page + 1) * 100f / pageCount));
        seekBar.setProgress(page);
        ((TextView) findViewById(ViewIds.activity_viewer_reading_info_text_percentage_read)).setText(state.getPercentage() + " %");
        ((TextView) findViewById(ViewIds.activity_viewer_reading_info_text_remaining_pages))
                .setText(getString(StringResourceIds.pages_finish_book, pageCount - 1 - page));
        // The spinner shows until showPage receives the bitmap for this page.
        findViewById(ViewIds.activity_viewer_loading_book_progress_bar).setVisibility(View.VISIBLE);
        // Each page gets its own task on the thread pool, so several can run at once; only the
        // result for the latest page is shown.
        renderTask = new PageRenderTask(this, page);
        renderTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Draws a page (off the main thread) on a white ground, as large as the screen holds it; null
     * once the viewer has closed the book.
     */
    synchronized Bitmap renderPage(int index) throws IOException {
        if (document == null) {
            return null;
        }
        PDRectangle box = document.getPage(index).getCropBox();
        DisplayMetrics screen = getResources().getDisplayMetrics();
        // Fits the crop box inside the screen while keeping its proportions. A 612 × 792 box on
        // 1080 × 1920 pixels scales by min(1.76, 2.42) = 1.76.
        float scale = Math.min(screen.widthPixels / box.getWidth(), screen.heightPixels / box.getHeight());
        return renderer.renderImage(index, scale, ImageType.RGB);
    }

    void showPage(int index, Bitmap bitmap) {
        // A bitmap for a page no longer wanted is dropped, and the spinner stays on for the page
        // still being drawn.
        if (index == page) {
            pageView.setImageBitmap(bitmap);
            findViewById(ViewIds.activity_viewer_loading_book_progress_bar).setVisibility(View.GONE);
        }
    }

    void toggleControls() {
        boolean visible = !getActionBar().isShowing();
        if (visible) {
            getActionBar().show();
        } else {
            getActionBar().hide();
        }
        // Unlike the EPUB viewer, the bar switches at once with no fade, and toggling flips
        // whatever state the action bar is in.
        animatedView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Of the shared viewer's menu, a PDF is served the quick settings' brightness and orientation
     * lock only. The search needs an EPUB's text, which a PDF is not read into, and the data tabs
     * list an EPUB's contents and marks, of which a PDF has none.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        menu.removeItem(ViewIds.activity_baseviewer_menu_book_search);
        menu.removeItem(ViewIds.activity_baseviewer_menu_book_metadata);
        return true;
    }

    @Override
    protected Bundle getCapacities() {
        // Only these two keys are present, each set to true.
        Bundle capacities = new Bundle();
        capacities.putBoolean(getString(StringResourceIds.pref_key_brightness_float), true);
        capacities.putBoolean(getString(StringResourceIds.pref_key_screen_category_orientation_blocked_boolean), true);
        return capacities;
    }

    /**
     * The new reading state goes into the book's record, for the server, and into the device's
     * store.
     */
    @Override
    public void saveBookState() {
        ReadingState state = book.getReadingProgress();
        // Nothing is written when the state reports no modification.
        if (state.isModified()) {
            book.close(this);
            ReadingStateStore.save(state, this);
        }
    }

    @Override
    protected void releaseReader(boolean restarting) {
        // Releasing the reader only stores the state; the document stays open until onDestroy.
        saveBookState();
    }

    @Override
    protected void onDestroy() {
        // Locks the activity as renderPage does, so the document is never closed while a page is
        // being drawn from it.
        synchronized (this) {
            try {
                if (document != null) {
                    document.close();
                }
            } catch (IOException e) {
                // The file was only read: nothing is lost.
            }
            // Set to null even when closing fails, so a render task that runs later returns null
            // instead of using the document.
            document = null;
        }
        super.onDestroy();
    }
}
