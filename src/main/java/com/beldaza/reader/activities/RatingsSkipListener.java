/*
 * Handles the skip button: it closes the ratings screen without changing the rating prompt
 * setting.
 */
package com.beldaza.reader.activities;

import android.view.View;

class RatingsSkipListener implements View.OnClickListener
{
    final RatingsActivity activity;

    RatingsSkipListener(RatingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
