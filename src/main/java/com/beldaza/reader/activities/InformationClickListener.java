package com.beldaza.reader.activities;

import android.preference.Preference;
import android.preference.Preference.OnPreferenceClickListener;
import android.preference.PreferenceScreen;

import com.beldaza.reader.R;
import com.beldaza.reader.core.AppConfig;
import com.beldaza.reader.core.util.AnalyticsTracker;

/**
 * The Class InformationClickListener.
 */
class InformationClickListener implements OnPreferenceClickListener {
    /**
     * Opens the information screen through the activity and records the screen view for analytics.
     */
    private final GeneralSettingsActivity activity;

    private final PreferenceScreen screen;

    /**
     * Instantiates a new information click listener.
     * 
     * @param pActivity the outer GeneralSettingsActivity
     * @param pScreen the screen to be displayed
     */
    InformationClickListener(GeneralSettingsActivity pActivity, PreferenceScreen pScreen) {
        this.activity = pActivity;
        this.screen = pScreen;
    }

    /* (non-Javadoc)
     * @see android.preference.Preference.OnPreferenceClickListener#onPreferenceClick(android.preference.Preference)
     */
    @Override
    public boolean onPreferenceClick(Preference preference) {
        // Screen setup happens before the view is tracked.
        activity.setupDialogHome(screen);

        AnalyticsTracker.trackScreen(activity, AppConfig.getInstance(activity),
                R.string.analytics_screen_settings_information);

        // Returning false keeps default click handling, so the PreferenceScreen still opens its
        // nested screen.
        return false;
    }
};
