/*
 * Runs the deferred selection posted by LibraryFragment.selectBook. It stores the book, moves to
 * page 4 for archived books, scrolls the current page to the book when that page is resumed, and
 * then reveals the root view.
 */
package com.beldaza.reader.fragments;

import android.support.v4.app.Fragment;
import android.view.View;

import com.beldaza.reader.core.model.Book;

class SelectBookRunnable implements Runnable {
  final LibraryFragment library;
  final Book book;

  SelectBookRunnable(LibraryFragment library, Book book) {
    this.library = library;
    this.book = book;
  }

  @Override
  public void run() {
    library.selectedBook = book;

    if (library.selectedBook != null) {
      if (library.selectedBook.isArchived()) {
        library.viewPager.setCurrentItem(4, true);
      }

      Fragment current = library.getChildFragmentManager()
          .findFragmentByTag("android:switcher:" + library.viewPager.getId() + ":" + library.pagerAdapter.getItemId(library.viewPager.getCurrentItem()));

      if (current != null && current instanceof LibraryBooksFragment && current.isResumed()) {
        ((LibraryBooksFragment) current).scrollToBook(library.selectedBook);
      }
    }

    // Runs even for a null book, so the root hidden in onCreateView is always made visible.
    library.rootView.setVisibility(View.VISIBLE);
  }
}
