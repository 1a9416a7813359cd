/*
 * Receives catalogue sections from the catalogue BookLoader, once for each requested layout, or a
 * single failure notice.
 */
package com.beldaza.reader.core.task.api.catalog;

import com.beldaza.reader.core.model.Category;

import java.util.ArrayList;

/**
 * The main screen's side of the catalogue loader: told the sections of each store layout loaded,
 * keyed by the layout's request id, or that the load failed.
 */
public interface BookLoadListener {
    void onCatalogLoaded(boolean premiumCatalog, String cacheId, ArrayList<Category> categories);

    void onLoadFailed();
}
