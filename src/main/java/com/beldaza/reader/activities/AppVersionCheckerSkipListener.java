package com.beldaza.reader.activities;

import android.view.View;

/**
 * Skip button: finishes with result 5 and saves nothing.
 */
class AppVersionCheckerSkipListener implements View.OnClickListener {

    final AppVersionCheckerMainActivity activity;

    AppVersionCheckerSkipListener(AppVersionCheckerMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        activity.finishWithResult("buttonClicked", 5);
    }
}
