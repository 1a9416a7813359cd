/*
 * Deletes the selected book's content, then tells the library fragment that the book changed.
 * BookMenuClickListener passes it to the delete confirmation dialog.
 */
package com.beldaza.reader.fragments;

class DeleteBookRunnable implements Runnable {
    final BookMenuClickListener menuListener;

    DeleteBookRunnable(BookMenuClickListener menuListener) {
        this.menuListener = menuListener;
    }

    @Override
    public void run() {
        menuListener.book.deleteContent(1, false, menuListener.fragment.activity);
        menuListener.fragment.onBookUpdated(menuListener.book);
    }
}
