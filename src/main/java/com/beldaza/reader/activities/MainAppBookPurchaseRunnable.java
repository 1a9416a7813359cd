/*
 * Supplies the subscribe option of the subscription dialog: it shows the book in the activity's
 * fragment with the flag set to true, reaching the activity through the tap listener.
 */
package com.beldaza.reader.activities;

import com.beldaza.reader.core.model.Book;

class MainAppBookPurchaseRunnable implements Runnable {

    final MainAppBookTapListener owner;
    final Book book;

    MainAppBookPurchaseRunnable(MainAppBookTapListener owner, Book book) {
        this.owner = owner;
        this.book = book;
    }

    @Override
    public void run() {
        owner.activity.showBookInFragment(true, book);
    }
}
