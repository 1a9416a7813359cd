/*
 * Ends the version checker as a skip with result 1. The action button reports 2 under the same
 * key, so a caller tells the two buttons apart by this value.
 */
package com.beldaza.reader.activities;

import android.view.View;

/**
 * Skip button: finishes the checker with result 1 under "buttonClicked".
 */
class AppVersionCheckerSkipListener implements View.OnClickListener {

    final AppVersionCheckerMainActivity activity;

    AppVersionCheckerSkipListener(AppVersionCheckerMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        activity.finishWithResult("buttonClicked", 1);
    }
}
