/*
 * Opens the listener's book, passing the activity as all three arguments of Book.open.
 */
package com.beldaza.reader.activities;

class MainAppSubscribeRunnable implements Runnable {

    final MainAppBookTapListener owner;

    MainAppSubscribeRunnable(MainAppBookTapListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.book.open(owner.activity, owner.activity, owner.activity);
    }
}
