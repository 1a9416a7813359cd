/*
 * Listens for touches on the bottom bar and reports each new touch to the reader view.
 */
package com.beldaza.reader.core.view.epubr;

import android.view.MotionEvent;
import android.view.View;

/**
 * Keeps touches on the bottom bar from the page below, and the controls shown while it is used.
 */
class BottomBarTouchListener implements View.OnTouchListener {
    final EpubReaderBottomBar bottomBar;

    BottomBarTouchListener(EpubReaderBottomBar bottomBar) {
        this.bottomBar = bottomBar;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only a gesture's first touch brings up the controls, and nothing is done while the bar
        // has no reader view.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && bottomBar.getEpubReaderView() != null) {
            bottomBar.getEpubReaderView().showControlsTemporarily();
        }
        // Returning true consumes every event, so no touch is passed on to the views below.
        return true;
    }
}
