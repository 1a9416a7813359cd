/*
 * Click handler for the bottom bar's previous-position button; it only hands the click to the
 * reader view, which does the going back.
 */
package com.beldaza.reader.core.view.epubr;

import android.view.View;

/**
 * The previous-position control: back to where the last seek left.
 */
class PreviousPositionClickListener implements View.OnClickListener {
    final EpubReaderBottomBar bottomBar;

    PreviousPositionClickListener(EpubReaderBottomBar bottomBar) {
        this.bottomBar = bottomBar;
    }

    @Override
    public void onClick(View v) {
        bottomBar.getEpubReaderView().goToPreviousPosition();
    }
}
