/*
 * Applies a choice from the language dialog. A value that differs from the current filter is
 * stored and the results reload. The dialog closes in either case.
 */
package com.beldaza.reader.fragments;

import android.content.DialogInterface;

class LanguageFilterClickListener implements DialogInterface.OnClickListener {
    final StoreSearchResultsFragment owner;

    LanguageFilterClickListener(StoreSearchResultsFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (!owner.languageFilter.equals(owner.languageOptions[which])) {
            owner.languageFilter = owner.languageOptions[which];
            owner.applySortOrder();
        }
        dialog.dismiss();
    }
}
