/*
 * Receives a CategoriesLoader's outcome. showNoNetworkError is called for any failure of the load,
 * not only a missing network.
 */
package com.beldaza.reader.core.task.store.categories;

import com.beldaza.reader.core.model.Category;

import java.util.ArrayList;

/**
 * Told the store's categories that a CategoriesLoader loaded, or that it could not reach the
 * server.
 */
public interface CategoriesCallback {
    void onCategoriesLoaded(ArrayList<Category> categories);

    void showNoNetworkError();
}
