package com.beldaza.reader.viewers.epubviewer.activities;

/**
 * Wraps EpubActivity.reload so it can be passed wherever a Runnable is expected.
 */
class ReloadRunnable implements Runnable {
  private final EpubActivity activity;

  ReloadRunnable(EpubActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    activity.reload();
  }
}
