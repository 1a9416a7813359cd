/*
 * Handles the result of a rating fetch started by the details fragment by writing into that
 * fragment's fields. On success it stores the server rating as the baseline that onPause compares
 * against and shows it on the bar. Both outcomes re-enable the bar.
 */
package com.beldaza.reader.fragments;

import com.beldaza.reader.core.model.BookRating;
import com.beldaza.reader.core.task.remote.rating.RatingCallback;

/**
 * Updates views after a rating call is made.
 */
class BookDetailsRatingCallback implements RatingCallback {
    final LibraryBookDetailsFragment fragment;

    BookDetailsRatingCallback(LibraryBookDetailsFragment f) {
        fragment = f;
    }

    @Override
    public void onRatingReceived(BookRating bookRating) {
        fragment.userRating = bookRating.getRating();
        fragment.ratingBar.setProgress(bookRating.getRating());
        fragment.ratingBar.setEnabled(true);
    }

    @Override
    public void onRatingFailed() {
        fragment.ratingBar.setEnabled(true);
    }
}
