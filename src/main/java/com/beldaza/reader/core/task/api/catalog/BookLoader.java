/*
 * Adapts the store's BookLoader to a BookLoadListener by passing the parent a LayoutLoadListener
 * that forwards each callback unchanged. Loading, threading and the request parameters all belong
 * to the parent.
 */
package com.beldaza.reader.core.task.api.catalog;

import android.content.Context;

import com.beldaza.reader.core.model.Category;
import com.beldaza.reader.core.task.net.store.LayoutLoadListener;

import java.util.ArrayList;

/**
 * The store's layout loader as the main screen uses it, to load the catalogue ahead of the store:
 * each layout's sections go to a BookLoadListener.
 */
public class BookLoader extends com.beldaza.reader.core.task.net.store.BookLoader {

    public BookLoader(boolean premium, Context context, final BookLoadListener listener) {
        // The anonymous listener holds the final listener, so every layout the parent reports
        // reaches it with the same flag, request id and sections.
        super(premium, context, new LayoutLoadListener() {
            @Override
            public void onLayoutsLoaded(boolean premiumCatalog, String urlRequest, ArrayList<Category> sections) {
                listener.onCatalogLoaded(premiumCatalog, urlRequest, sections);
            }

            @Override
            public void onLayoutsLoadFailed() {
                listener.onLoadFailed();
            }
        });
    }
}
