package com.beldaza.reader.activities;

import android.os.CountDownTimer;

/** Count down timer for login. */
class LoginCountDownTimer extends CountDownTimer {

  /** The activity. */
  final LoginActivity activity;

  /**
   * Instantiates a new login count down timer.
   * @param pActivity the activity
   * @param millisInFuture the milliseconds in future
   * @param countDownInterval the count down interval
   */
  LoginCountDownTimer(final LoginActivity pActivity, final long millisInFuture,
      final long countDownInterval) {
    super(millisInFuture, countDownInterval);
    this.activity = pActivity;
  }

  /* (non-Javadoc)
   * @see android.os.CountDownTimer#onTick(long)
   */
  @Override
  public void onTick(long millisUntilFinished) {
    //do nothing
  }

  /* (non-Javadoc)
   * @see android.os.CountDownTimer#onFinish()
   */
  @Override
  public void onFinish() {
    // Stops the stalled load when the timer runs out.
    activity.webView.stopLoading();
    // LoginWebViewClient.onPageFinished reads this flag to show the error view instead of starting
    // LoginLoadTask.
    activity.timedOut = true;
    // In the promotional wizard a timeout closes the activity; registered makes the next
    // onPageFinished skip and reset it.
    if (activity.promotionalWizard) {
      activity.registered = true;
      activity.finish();
    }
  }
}
