package com.beldaza.reader.activities;

import android.view.View;

/**
 * Install button: stores the incoming version, then finishes with result 3.
 */
class AppVersionCheckerInstallListener implements View.OnClickListener {

    final AppVersionCheckerMainActivity activity;

    AppVersionCheckerInstallListener(AppVersionCheckerMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        // Save the incoming version
        AppVersionCheckerPrefs.saveIncomingVersion(activity.incomingVersion,activity.getApplicationContext());
        activity.finishWithResult("buttonClicked", 3);
    }
}
