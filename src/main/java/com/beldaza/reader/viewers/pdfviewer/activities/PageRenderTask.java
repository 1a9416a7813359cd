/*
 * Renders one page through the activity's renderPage on AsyncTask's background thread. It then
 * passes the bitmap to showPage on the main thread, under the same page number. An IOException
 * from rendering is rethrown as the unchecked ReaderException.
 */
package com.beldaza.reader.viewers.pdfviewer.activities;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.beldaza.reader.core.util.ReaderException;

import java.io.IOException;

/**
 * Draws one page of the PDF viewer's book off the main thread and hands it to the viewer. A page
 * that cannot be read fails the task, which the viewer's crash handler reports.
 */
class PageRenderTask extends AsyncTask<Void, Void, Bitmap> {
    private final PDFViewerActivity activity;
    /**
     * Fixed at construction and reused in onPostExecute, so the bitmap is always shown under the
     * number it was rendered for.
     */
    private final int page;

    PageRenderTask(PDFViewerActivity activity, int page) {
        this.activity = activity;
        this.page = page;
    }

    @Override
    protected Bitmap doInBackground(Void... params) {
        try {
            // renderPage is called off the main thread here.
            return activity.renderPage(page);
        } catch (IOException e) {
            // doInBackground cannot declare a checked exception, so the IOException is wrapped in
            // an unchecked one.
            throw new ReaderException(e);
        }
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        // A null bitmap is dropped, and showPage is never called for it.
        if (bitmap != null) {
            activity.showPage(page, bitmap);
        }
    }
}
