/*
 * Handles a missing network by resetting the drawer and showing a short no-network toast. If the
 * library is the fragment in the main container, it also reloads it.
 */
package com.beldaza.reader.activities;

import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.beldaza.reader.StringResources;
import com.beldaza.reader.ViewIds;
import com.beldaza.reader.fragments.LibraryFragment;

class MainAppNoNetworkRunnable implements Runnable {

    final MainAppActivity activity;

    MainAppNoNetworkRunnable(MainAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.resetDrawer();
        Toast.makeText(activity.getApplicationContext(), StringResources.error_no_network, Toast.LENGTH_SHORT).show();
        Fragment content = activity.getSupportFragmentManager().findFragmentById(ViewIds.activity_mainapp_container);
        // The class comparison is exact, so a subclass of LibraryFragment is not reloaded. A null
        // result, when no fragment is in the container, skips the reload.
        if (content != null && content.getClass().equals(LibraryFragment.class)) {
            LibraryFragment libraryFragment = (LibraryFragment) content;
            libraryFragment.reload();
        }
    }
}
