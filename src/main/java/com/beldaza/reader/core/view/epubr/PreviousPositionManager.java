/*
 * Stack of the places that seeks left behind, with the bottom bar's previous-position button kept
 * enabled or disabled to match it.
 */
package com.beldaza.reader.core.view.epubr;

import com.beldaza.reader.core.model.ChapterPosition;

import java.util.LinkedList;

/**
 * The places a seek left, latest first. Going back makes the latest the book's current position;
 * the bottom bar's control is enabled while there is one.
 */
public class PreviousPositionManager {
    private final EpubReaderView readerView;
    /**
     * push and pop both work at the head of the list, so the newest place comes back first.
     */
    private final LinkedList<ChapterPosition> positions = new LinkedList<>();

    public PreviousPositionManager(EpubReaderView readerView) {
        this.readerView = readerView;
    }

    public void push(ChapterPosition position) {
        positions.push(position);
        readerView.getEpubReaderBottomBar().setPreviousButtonEnabled(true);
    }

    public void goBack() {
        // On an empty stack nothing moves, but the button state is still refreshed.
        if (!positions.isEmpty()) {
            readerView.getEpubReaderActivity().getBook().getReadingProgress().setCurrentPosition(positions.pop());
        }
        // The button is disabled once the last place has been popped.
        readerView.getEpubReaderBottomBar().setPreviousButtonEnabled(!positions.isEmpty());
    }
}
