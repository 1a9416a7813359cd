/*
 * Receives the result of the read-status upload started from the book menu. onStatusSent shows a
 * short toast with the book title and refreshes the library fragments. onNoNetwork shows only the
 * no-network error toast.
 */
package com.beldaza.reader.fragments;

import android.widget.Toast;

import com.beldaza.reader.StringResources;
import com.beldaza.reader.core.api.tasks.ReadStatusListener;

class BookMenuCallbackListener implements ReadStatusListener {
    final BookMenuClickListener menuListener;

    BookMenuCallbackListener(BookMenuClickListener menuListener) {
        this.menuListener = menuListener;
    }

    @Override
    public void onStatusSent(boolean success) {
        String markedMessage = menuListener.fragment.getResources().getString(StringResources.fragment_library_book_marked_as_read);
        // The string resource is a format pattern, and the book title fills its placeholder.
        String message = String.format(markedMessage, menuListener.book.getTitle());

        Toast.makeText(menuListener.fragment.activity.getApplicationContext(),
                message,
                Toast.LENGTH_SHORT).show();

        menuListener.fragment.refreshFragments();
    }

    @Override
    public void onNoNetwork() {
        CharSequence text = menuListener.fragment.getResources().getString(StringResources.error_no_network);

        Toast.makeText(menuListener.fragment.activity.getApplicationContext(),
                text,
                Toast.LENGTH_SHORT).show();
    }
}
