/*
 * Closes the drawer fragment's panel when run, and does nothing until setUp has assigned
 * drawerLayout. selectItem posts it 200 ms after a notified selection.
 */
package com.beldaza.reader.fragments;

class CloseDrawerRunnable implements Runnable {
    final NavigationDrawerFragment drawerFragment;

    CloseDrawerRunnable(NavigationDrawerFragment drawerFragment) {
        this.drawerFragment = drawerFragment;
    }

    @Override
    public void run() {
        if (drawerFragment.drawerLayout == null) {
            return;
        }
        drawerFragment.drawerLayout.closeDrawer(drawerFragment.containerView);
    }
}
