/*
 * Handles clicks on the version checker's action button: when the activity's viewToShow is 2 it
 * dismisses the checker, and otherwise it finishes with result 2 under "buttonClicked".
 */
package com.beldaza.reader.activities;

import android.view.View;

class AppVersionCheckerActionListener implements View.OnClickListener {

    final AppVersionCheckerMainActivity activity;

    AppVersionCheckerActionListener(AppVersionCheckerMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        if(activity.viewToShow == 2)
        {
            activity.finishWithDismiss();
        }
        else
        {
            activity.finishWithResult("buttonClicked", 2);
        }
    }
}
