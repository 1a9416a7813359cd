/*
 * Opens a feedback dialog when the review setting is tapped, then records a view of the settings
 * review screen for analytics.
 */
package com.beldaza.reader.activities;

import android.preference.Preference;
import android.preference.Preference.OnPreferenceClickListener;

import com.beldaza.reader.R;
import com.beldaza.reader.components.FeedbackDialog;
import com.beldaza.reader.core.AppConfig;
import com.beldaza.reader.core.util.AnalyticsTracker;

/**
 * The Class ReviewClickListener.
 */
class ReviewClickListener implements OnPreferenceClickListener {
    private final GeneralSettingsActivity activity;

    /**
     * Instantiates a new review click listener.
     * 
     * @param pActivity the outer GeneralSettingsActivity
     */
    ReviewClickListener(GeneralSettingsActivity pActivity) {
        this.activity = pActivity;
    }

    /* (non-Javadoc)
     * @see android.preference.Preference.OnPreferenceClickListener#onPreferenceClick(android.preference.Preference)
     */
    @Override
    public boolean onPreferenceClick(Preference preference) {
        // A new dialog is built on each tap and bound to the settings activity.
        FeedbackDialog feedbackDialog = new FeedbackDialog(activity);
        feedbackDialog.show();

        // Tracking runs right after show, once the dialog is on screen.
        AnalyticsTracker.trackScreen(activity, AppConfig.getInstance(activity),
                R.string.analytics_screen_settings_review);

        // Returning false leaves the click unhandled, so the preference's default click behaviour
        // still runs.
        return false;
    }

};
