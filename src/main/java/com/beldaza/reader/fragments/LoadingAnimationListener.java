/*
 * Sets the fragment's loading bar to GONE once its slide-out animation ends, so the bar stays
 * visible while it slides. Start and repeat events are ignored.
 */
package com.beldaza.reader.fragments;

import android.view.View;
import android.view.animation.Animation;

class LoadingAnimationListener implements Animation.AnimationListener {
    final StoreSearchResultsFragment owner;

    LoadingAnimationListener(StoreSearchResultsFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        owner.loadingBar.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
