package com.beldaza.reader.fragments;

import android.content.DialogInterface;

class LibrarySelectionClickListener implements DialogInterface.OnClickListener {

    final LibraryFragment fragment;

    LibrarySelectionClickListener(LibraryFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(DialogInterface dialog, int which) {
        // which is the index of the chosen option. It becomes the shared sort option before
        // sorting and filtering are reapplied.
        BookViewStyleFragment.sortOption = which;
        fragment.notifyAllSortFilter();
        dialog.dismiss();
        fragment.trackScreenView();
    }
}
