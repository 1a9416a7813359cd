/*
 * setArchived receives this when a book is unfiled, and it refreshes the library fragments when
 * run.
 */
package com.beldaza.reader.fragments;

class RefreshListAfterArchiveRunnable implements Runnable {
    final BookMenuClickListener menuListener;

    RefreshListAfterArchiveRunnable(BookMenuClickListener menuListener) {
        this.menuListener = menuListener;
    }

    @Override
    public void run() {
        menuListener.fragment.refreshFragments();
    }
}
