/*
 * Forwards taps on the drawer's sync row to the activity's onSyncRequested. Taps are ignored while
 * listener is null, either before attach, after detach, or when the activity lacks the callbacks.
 */
package com.beldaza.reader.fragments;

import android.view.View;

class SyncClickListener implements View.OnClickListener {
    final NavigationDrawerFragment drawerFragment;

    SyncClickListener(NavigationDrawerFragment drawerFragment) {
        this.drawerFragment = drawerFragment;
    }

    @Override
    public void onClick(View v) {
        if (drawerFragment.listener != null) {
            drawerFragment.listener.onSyncRequested();
        }
    }
}
