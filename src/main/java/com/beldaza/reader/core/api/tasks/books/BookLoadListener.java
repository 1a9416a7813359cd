/*
 * Callbacks of the recommendations load: the parsed Category with success true, or onError for any
 * failure.
 */
package com.beldaza.reader.core.api.tasks.books;

import com.beldaza.reader.core.model.Category;

/**
 * Told the books the store recommends to this user, as one Category, or that they could not be
 * loaded.
 */
public interface BookLoadListener {
    void onRecommendationsLoaded(boolean success, Category recommendations);

    void onError();
}
