/*
 * One-shot layout listener added to the reader view.
 */
package com.beldaza.reader.core.view.epubr;

import android.view.View;

/**
 * For a reader recreated from a saved state: once laid out, it shows the controls for a while,
 * as a fresh start does, and removes itself.
 */
class RestoredLayoutListener implements View.OnLayoutChangeListener {
    final EpubReaderView readerView;

    RestoredLayoutListener(EpubReaderView readerView) {
        this.readerView = readerView;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Removed before it acts, so only the first layout change shows the controls and later
        // ones reach no listener.
        readerView.removeOnLayoutChangeListener(this);
        readerView.showControlsTemporarily();
    }
}
