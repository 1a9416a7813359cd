/*
 * Handles the rate button: it turns the rating prompt off, opens the app's store page through
 * MainAppActivity with the application context, and closes the ratings screen.
 */
package com.beldaza.reader.activities;

import android.view.View;

import com.beldaza.reader.core.model.ReaderSettings;

class RatingsRateListener implements View.OnClickListener
{
    final RatingsActivity activity;

    RatingsRateListener(RatingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ReaderSettings.disableRatingPrompt(activity.getApplicationContext());
        MainAppActivity.openMarketPage(activity.getApplicationContext());
        activity.finish();
    }
}
