/*
 * Lets updateSyncDate be posted or scheduled as a Runnable. It holds only the activity and adds no
 * logic of its own.
 */
package com.beldaza.reader.activities;

/** Runnable that updates the sync date. */
class MainAppSyncDateRunnable implements Runnable {
  
  /** The Activity. */
  final MainAppActivity activity;
  
  /**
   * Instantiates a new sync date runnable.
   * @param activity the outer MainAppActivity
   */
  MainAppSyncDateRunnable(MainAppActivity activity) {
    this.activity = activity;
  }
  
  /** {@inheritDoc} */
  @Override
  public void run() {
    // Each run refreshes the sync date once; any repeat depends on whoever schedules it.
    activity.updateSyncDate();
  }
}
