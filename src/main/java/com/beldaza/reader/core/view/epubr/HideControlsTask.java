/*
 * Runnable that hides the reader view's controls; setting cancelled before it runs turns the run
 * into a no-op.
 */
package com.beldaza.reader.core.view.epubr;

/**
 * Hides the reader's controls when it runs, unless it was cancelled meanwhile.
 */
class HideControlsTask implements Runnable {
    final EpubReaderView readerView;
    boolean cancelled;

    HideControlsTask(EpubReaderView readerView) {
        this.readerView = readerView;
    }

    @Override
    public void run() {
        if (!cancelled) {
            readerView.hideControls();
        }
    }
}
