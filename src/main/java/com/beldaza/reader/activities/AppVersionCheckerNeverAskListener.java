/*
 * Click handler for the version checker's never-ask button. It persists the version the activity
 * was offered, then ends the activity.
 */
package com.beldaza.reader.activities;

import android.view.View;

/**
 * Never-ask-again button: stores the incoming version, then finishes with result 3.
 */
class AppVersionCheckerNeverAskListener implements View.OnClickListener {

    final AppVersionCheckerMainActivity activity;

    AppVersionCheckerNeverAskListener(AppVersionCheckerMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        // Save the incoming version
        AppVersionCheckerPrefs.saveIncomingVersion(activity.incomingVersion,activity.getApplicationContext());
        // Finishing comes after the save, so the stored version is in place before the caller
        // reacts to result 3.
        activity.finishWithResult("buttonClicked", 3);
    }
}
