package com.beldaza.reader.fragments;

import android.view.animation.Animation;

/**
 * Ends the drawer's sync rotation at the end of a turn once the sync is idle.
 */
class SyncAnimationListener implements Animation.AnimationListener {
    final NavigationDrawerFragment drawerFragment;

    SyncAnimationListener(NavigationDrawerFragment drawerFragment) {
        this.drawerFragment = drawerFragment;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        drawerFragment.refreshSyncInfo();
    }
}
