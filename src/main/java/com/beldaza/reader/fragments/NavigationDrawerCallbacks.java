package com.beldaza.reader.fragments;

/**
 * Callbacks interface that all activities using this fragment must implement.
 */
public interface NavigationDrawerCallbacks {
    /**
     * Called when an item in the navigation drawer is selected.
     */
    void onNavigationDrawerItemSelected(int position);

    /**
     * Called when the sync row is tapped. The drawer only forwards the request.
     */
    void onSyncRequested();
}
