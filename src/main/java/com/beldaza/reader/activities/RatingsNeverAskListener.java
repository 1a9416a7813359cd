/*
 * Handles the never-ask button: it turns the rating prompt off in the reader settings, using the
 * application context, then closes the ratings screen.
 */
package com.beldaza.reader.activities;

import android.view.View;

import com.beldaza.reader.core.model.ReaderSettings;

class RatingsNeverAskListener implements View.OnClickListener
{
    final RatingsActivity activity;

    RatingsNeverAskListener(RatingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ReaderSettings.disableRatingPrompt(activity.getApplicationContext());
        activity.finish();
    }
}
