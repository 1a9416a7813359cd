/*
 * The two outcomes of a BookRatingTask: the rating received, or any failure.
 */
package com.beldaza.reader.core.task.remote.rating;

import com.beldaza.reader.core.model.BookRating;

/**
 * Gets the user's rating of a book from the server.
 */
public interface RatingCallback {
    void onRatingReceived(BookRating rating);

    void onRatingFailed();
}
