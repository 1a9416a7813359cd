/*
 * One listener serves both the page view's touches and the seek bar. Both routes end in the
 * activity's goToPage. This class reads the activity's page field but never changes it.
 */
package com.beldaza.reader.viewers.pdfviewer.activities;

import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

/**
 * Turns the PDF viewer's pages: a tap on the page's left third goes back a page, on its right
 * third on a page, in between shows or hides the controls; the seek bar, let go, goes to its page.
 */
class PageTurnListener implements View.OnTouchListener, SeekBar.OnSeekBarChangeListener {
    private final PDFViewerActivity activity;

    PageTurnListener(PDFViewerActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Only the finger's lift acts, so one tap turns at most one page; down and move events are
        // consumed with no effect.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // On a 900-pixel-wide view the thirds end at 300 and 600. A lift at x 250 goes back,
            // at 650 goes on, and at 450 toggles the controls. Because the comparisons are strict,
            // x exactly 300 or 600 counts as the middle.
            float third = view.getWidth() / 3f;
            if (event.getX() < third) {
                activity.goToPage(activity.page - 1);
            } else if (event.getX() > 2 * third) {
                activity.goToPage(activity.page + 1);
            } else {
                activity.toggleControls();
            }
        }
        // Returning true claims every event, including ACTION_DOWN; a view that declines the down
        // event does not receive the later ACTION_UP.
        return true;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // The progress is used directly as the page number, and only on release, so a drag calls
        // goToPage once rather than for every step.
        activity.goToPage(seekBar.getProgress());
    }
}
