/*
 * Callbacks of the store BookLoader: one onLayoutsLoaded per requested layout, in request order,
 * or a single onLayoutsLoadFailed when any request failed.
 */
package com.beldaza.reader.core.task.net.store;

import com.beldaza.reader.core.model.Category;

import java.util.ArrayList;

/**
 * Told the sections of a store layout that a BookLoader loaded, or that it could not load them.
 */
public interface LayoutLoadListener {
    /**
     * The sections of the layout that was asked for as urlRequest, each with its books.
     */
    void onLayoutsLoaded(boolean premium, String urlRequest, ArrayList<Category> sections);

    void onLayoutsLoadFailed();
}
