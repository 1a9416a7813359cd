/*
 * Supplies the buy option of the dialog: it shows the book in the activity's fragment with the
 * flag set to false, the same call used for non-subscription books.
 */
package com.beldaza.reader.activities;

import com.beldaza.reader.core.model.Book;

class MainAppBuyBookRunnable implements Runnable {

    final MainAppBookTapListener owner;
    final Book book;

    MainAppBuyBookRunnable(MainAppBookTapListener owner, Book book) {
        this.owner = owner;
        this.book = book;
    }

    @Override
    public void run() {
        owner.activity.showBookInFragment(false, book);
    }
}
