/*
 * Opens its book when run, looking up the reader activity through the controller at run time, not
 * at construction.
 */
package com.beldaza.reader.viewers.epubviewer.activities;

import com.beldaza.reader.core.model.Book;

class OpenBookRunnable implements Runnable {
  private final EpubActivity activity;
  private final Book book;

  OpenBookRunnable(EpubActivity activity, Book book) {
    this.activity = activity;
    this.book = book;
  }

  @Override
  public void run() {
    activity.getReaderController().getEpubReaderActivity().openBook(book);
  }
}
