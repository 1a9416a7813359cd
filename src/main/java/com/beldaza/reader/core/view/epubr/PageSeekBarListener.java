/*
 * Handles a user dragging the reader's seek bar: the drag holds off the hiding of the controls,
 * and the release records the place left and then moves the reading state to the place the bar
 * points to.
 */
package com.beldaza.reader.core.view.epubr;

import android.widget.SeekBar;

import com.beldaza.reader.core.model.ChapterPosition;

/**
 * The seek bar: the controls stay while it is dragged; on release the place left is kept for the
 * previous-position control and the book goes to the place the bar stands for.
 */
class PageSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final PageSeekContainerView container;
    final EpubReaderBottomBar bottomBar;

    PageSeekBarListener(PageSeekContainerView container, EpubReaderBottomBar bottomBar) {
        this.container = container;
        this.bottomBar = bottomBar;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Keeps the controls, and so the bar, on screen while the user drags.
        bottomBar.getEpubReaderView().cancelHideControls();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Read before the reading state changes, so the previous-position control can return here;
        // it is null before any page is reported, and then nothing is pushed.
        ChapterPosition at = container.getEpubWebViewMgrToRead().getPageView().getChapterPosition();
        if (at != null) {
            bottomBar.getEpubReaderView().getPreviousPositionManager().push(at);
        }
        container.getEpubReaderActivity().getBook().getReadingProgress().setCurrentPosition(container.getSeekPosition(seekBar).getPosition());
        container.createSeekTarget(null);
        // Shows the controls again for a while after the drag.
        bottomBar.getEpubReaderView().showControlsTemporarily();
    }
}
