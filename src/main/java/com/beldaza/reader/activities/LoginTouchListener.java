package com.beldaza.reader.activities;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

import com.beldaza.reader.core.util.DialogUtils;

/** Listener to WebView touch in order to dismiss the keyboard on touch. */
class LoginTouchListener implements OnTouchListener {
  /**
   * The activity.
   */
  final LoginActivity activity;

  /**
   * Instantiates a new login touch listener.
   * @param pActivity the activity
   */
  LoginTouchListener(final LoginActivity pActivity) {
    this.activity = pActivity;
  }

  @Override
  public boolean onTouch(View v, MotionEvent event) {
    DialogUtils.dismissKeyboardOnTouch(activity, event);
    // Returning false leaves the event unconsumed, so the WebView still scrolls and takes taps.
    return false;
  }

}
