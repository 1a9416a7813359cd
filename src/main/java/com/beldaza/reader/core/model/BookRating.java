/*
 * Holds one star count fixed at construction; the constructor takes any int as given.
 */
package com.beldaza.reader.core.model;

/**
 * The user's rating of a book: 1 to 5 stars, 0 for none.
 */
public class BookRating {
    private final int rating;

    public BookRating(int rating) {
        this.rating = rating;
    }

    public int getRating() {
        return rating;
    }
}
