/*
 * setUp posts this on the drawer layout. When run, it syncs the toggle indicator with the drawer's
 * open state and reapplies stored row visibility.
 */
package com.beldaza.reader.fragments;

class SyncDrawerStateRunnable implements Runnable {
    final NavigationDrawerFragment drawerFragment;

    SyncDrawerStateRunnable(NavigationDrawerFragment drawerFragment) {
        this.drawerFragment = drawerFragment;
    }

    @Override
    public void run() {
        drawerFragment.drawerToggle.syncState();
        drawerFragment.applyItemVisibility();
    }
}
