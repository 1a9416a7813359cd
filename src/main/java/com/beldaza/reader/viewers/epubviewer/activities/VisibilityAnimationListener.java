/*
 * Hides the activity's animatedView once an animation ends, but only when built with visible
 * false. Start and repeat events are ignored.
 */
package com.beldaza.reader.viewers.epubviewer.activities;

import android.view.View;
import android.view.animation.Animation;

class VisibilityAnimationListener implements Animation.AnimationListener {
  private final EpubActivity activity;
  private final boolean visible;

  VisibilityAnimationListener(EpubActivity activity, boolean visible) {
    this.activity = activity;
    this.visible = visible;
  }

  @Override
  public void onAnimationStart(Animation animation) {
  }

  @Override
  public void onAnimationEnd(Animation animation) {
    // The field is read when the animation ends, so this acts on whatever view animatedView holds
    // at that moment.
    if (!visible) {
      activity.animatedView.setVisibility(View.GONE);
    }
  }

  @Override
  public void onAnimationRepeat(Animation animation) {
  }
}
