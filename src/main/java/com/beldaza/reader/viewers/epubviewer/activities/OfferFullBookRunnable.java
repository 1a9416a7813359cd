/*
 * Holds the activity and calls offerFullBook when run, so the confirm dialog's positive answer
 * leaves the sample.
 */
package com.beldaza.reader.viewers.epubviewer.activities;

/**
 * Wraps EpubActivity.offerFullBook so it can be passed wherever a Runnable is expected.
 */
class OfferFullBookRunnable implements Runnable {
  private final EpubActivity activity;

  OfferFullBookRunnable(EpubActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    activity.offerFullBook();
  }
}
