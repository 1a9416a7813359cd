/*
 * When a library dialog is cancelled, asks the library fragment to record its screen view again.
 */
package com.beldaza.reader.fragments;

import android.content.DialogInterface;

class LibraryCancelListener implements DialogInterface.OnCancelListener {

    final LibraryFragment fragment;

    LibraryCancelListener(LibraryFragment fragment) {
        this.fragment = fragment;
    }

    public void onCancel(DialogInterface dialog) {
        fragment.trackScreenView();
    }

}
