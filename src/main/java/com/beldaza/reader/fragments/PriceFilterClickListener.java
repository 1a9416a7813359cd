/*
 * Applies a choice from the price-range dialog. A new value also resets the sort choice to index 0
 * (weight, descending) before the results reload. Picking the current value again only closes the
 * dialog.
 */
package com.beldaza.reader.fragments;

import android.content.DialogInterface;

class PriceFilterClickListener implements DialogInterface.OnClickListener {
    final StoreSearchResultsFragment owner;

    PriceFilterClickListener(StoreSearchResultsFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (!owner.priceFilter.equals(owner.priceOptions[which])) {
            owner.priceFilter = owner.priceOptions[which];
            owner.sortIndex = 0;
            owner.applySortOrder();
        }
        dialog.dismiss();
    }
}
