package com.beldaza.reader.activities;

/** The Class LoginResetRunnable. */
class LoginResetRunnable implements Runnable {

  /** The activity. */
  final LoginActivity activity;

  /**
   * Instantiates a new login reset runnable.
   * @param pActivity the activity
   */
  LoginResetRunnable(final LoginActivity pActivity) {
    this.activity = pActivity;
  }

  @Override
  public void run() {
    // Cleared before reloading, or the next onPageFinished would show the error view again.
    activity.timedOut = false;
    activity.loadLoginPage();
  }

}
