/*
 * Restores the owner's saved scroll position once posted to its view: a ListView gets both the
 * saved item and pixel offset, a GridView only the item, and other view types are left unchanged.
 */
package com.beldaza.reader.fragments;

import android.widget.GridView;
import android.widget.ListView;

class SelectionRestorer implements Runnable {
    final LibraryBooksFragment owner;

    SelectionRestorer(LibraryBooksFragment f) {
        owner = f;
    }

    @Override
    public void run() {
        if (owner.currentView instanceof ListView) {
            ((ListView) owner.currentView).setSelectionFromTop(owner.savedPosition, owner.savedTopDistance);
        } else if (owner.currentView instanceof GridView) {
            owner.currentView.setSelection(owner.savedPosition);
        }
    }
}
