/*
 * A one-shot layout listener. On the first layout change of the reader view it unregisters itself,
 * makes the overlays visible again and asks the activity to return to the book's current chapter
 * position.
 */
package com.beldaza.reader.core.act.epubr;

import android.view.View;

import com.beldaza.reader.core.model.ChapterPosition;
import com.beldaza.reader.core.view.epubr.EpubReaderView;

import java.util.List;

/**
 * After a configuration change laid the reader out anew: shows the overlays hidden for it again,
 * reopens the book where its reading state is, and removes itself.
 */
class LayoutRestoreListener implements View.OnLayoutChangeListener {
    final EpubReaderActivity activity;
    final EpubReaderView view;
    final List<?> overlays;

    LayoutRestoreListener(EpubReaderActivity activity, EpubReaderView view, List<?> overlays) {
        this.activity = activity;
        this.view = view;
        this.overlays = overlays;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Removed first, so later layouts, including any that the restore below triggers, do not
        // run it again.
        view.removeOnLayoutChangeListener(this);
        // The list is untyped; every element must be a View, or the cast throws
        // ClassCastException.
        for (Object overlay : overlays) {
            ((View) overlay).setVisibility(View.VISIBLE);
        }
        ChapterPosition position = activity.getBook().getReadingProgress().getCurrentPosition();
        // The position is read when the layout happens, not when the listener was made, so any
        // progress since then is used.
        activity.restoreLocation(position.getPageLocation(), position.getPosition());
    }
}
