/*
 * A single callback naming which catalogue, regular or premium, and which category changed.
 */
package com.beldaza.reader.core.task.api.catalog;

import com.beldaza.reader.core.model.Category;

/**
 * Told that a store list shown outside the store (such as the recommendations) has changed.
 */
public interface BookLoadCallback {
    void onShopItemChanged(boolean premiumCatalog, Category category);
}
