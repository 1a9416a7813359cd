package com.beldaza.reader.activities;

import android.view.View;

/**
 * Start button: finishes the checker with result 1 under "buttonClicked".
 */
class AppVersionCheckerStartListener implements View.OnClickListener {

    final AppVersionCheckerMainActivity activity;

    AppVersionCheckerStartListener(AppVersionCheckerMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        activity.finishWithResult("buttonClicked", 1);
    }
}
