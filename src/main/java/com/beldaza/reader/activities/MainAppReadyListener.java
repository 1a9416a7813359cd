/*
 * Once loading finishes, refreshes the activity's fragments and then initializes the session with
 * a null Bundle.
 */
package com.beldaza.reader.activities;

import android.os.Bundle;

import com.beldaza.reader.core.api.tasks.session.LoadListener;

class MainAppReadyListener implements LoadListener {

    final MainAppActivity activity;

    MainAppReadyListener(MainAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoaded() {
        activity.refreshFragments();
        activity.initSession((Bundle) null);
    }
}
