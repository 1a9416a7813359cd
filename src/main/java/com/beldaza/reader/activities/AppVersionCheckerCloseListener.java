/*
 * Click handler for the version checker's close button. It only ends the activity through
 * finishWithResult and stores nothing first.
 */
package com.beldaza.reader.activities;

import android.view.View;

/**
 * Close button: finishes with result 5 and saves nothing.
 */
class AppVersionCheckerCloseListener implements View.OnClickListener {

    final AppVersionCheckerMainActivity activity;

    AppVersionCheckerCloseListener(AppVersionCheckerMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        // Passes 5 under the buttonClicked key, while the never-ask button passes 3, so the caller
        // can tell which button was pressed.
        activity.finishWithResult("buttonClicked", 5);
    }
}
