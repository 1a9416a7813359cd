/*
 * Refreshes the store after a successful purchase. It closes the progress dialog, clears the
 * cached lists, and gives the updated book to a book-detail fragment if one fills the store's main
 * container. It then asks each StoreLayoutDisplayFragment page of the pager to reload.
 */
package com.beldaza.reader.fragments;

import android.support.v4.app.Fragment;

import com.beldaza.reader.ViewIds;
import com.beldaza.reader.core.util.ReaderCache;

class PurchaseSuccessRunnable implements Runnable {
    final PurchaseCallback outer;

    PurchaseSuccessRunnable(PurchaseCallback purchaseCallback) {
        this.outer = purchaseCallback;
    }

    @Override
    public void run() {

        outer.fragment.dismissProgressDialog(false);
        // The cached lists are cleared before the page reloads below start.
        ReaderCache.getInstance().clearLists();
        Fragment currentVisibleFragment = outer.fragment.getChildFragmentManager().findFragmentById(ViewIds.fragment_store_main_container);
        if (currentVisibleFragment != null) {
            // Only these two detail fragment types get the book; any other fragment in the
            // container is left alone.
            if (currentVisibleFragment instanceof BookDetailsHostFragment) {
                ((BookDetailsHostFragment) currentVisibleFragment).replaceBook(outer.book);
            } else if (currentVisibleFragment instanceof BookDetailsFragment) {
                ((BookDetailsFragment) currentVisibleFragment).setBook(outer.book);
            }
        }
        for (int i = 0; i < outer.fragment.pagerAdapter.getCount(); i++) {
            Fragment item = outer.fragment.pagerAdapter.getItem(i);
            // Pages of other types are left as they are.
            if (item instanceof StoreLayoutDisplayFragment) {
                ((StoreLayoutDisplayFragment) item).reloadLayouts();
            }
        }
    }
}
