/*
 * Passed to setArchived when a book is filed. When run, it refreshes the library fragments.
 */
package com.beldaza.reader.fragments;

class RefreshListRunnable implements Runnable {
    final BookMenuClickListener menuListener;

    RefreshListRunnable(BookMenuClickListener menuListener) {
        this.menuListener = menuListener;
    }

    @Override
    public void run() {
        menuListener.fragment.refreshFragments();
    }
}
