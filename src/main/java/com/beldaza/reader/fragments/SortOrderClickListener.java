/*
 * Stores the chosen sort row and resets the price filter to "all". It then reloads the results in
 * the new order and closes the dialog.
 */
package com.beldaza.reader.fragments;

import android.content.DialogInterface;

class SortOrderClickListener implements DialogInterface.OnClickListener {
    final StoreSearchResultsFragment owner;

    SortOrderClickListener(StoreSearchResultsFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.sortIndex = which;
        owner.priceFilter = "all";
        owner.applySortOrder();
        dialog.dismiss();
    }
}
