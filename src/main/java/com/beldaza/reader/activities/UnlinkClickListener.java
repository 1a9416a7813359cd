/*
 * Asks for confirmation before unlinking. On confirm, UnlinkConfirmRunnable gives the settings
 * activity an OK result with a settingsActionUnlink extra and finishes it, so the calling screen
 * performs the unlink.
 */
package com.beldaza.reader.activities;

import android.preference.Preference;
import android.preference.Preference.OnPreferenceClickListener;

import com.beldaza.reader.R;
import com.beldaza.reader.core.util.DialogUtils;

/**
 * The Class UnlinkClickListener.
 */
class UnlinkClickListener implements OnPreferenceClickListener {

    /**
     * Package-private so UnlinkConfirmRunnable can reach the activity through this listener.
     */
    final GeneralSettingsActivity activity;

    /**
     * Instantiates a new unlink click listener.
     * 
     * @param pActivity the outer GeneralSettingsActivity
     */
    UnlinkClickListener(GeneralSettingsActivity pActivity) {
        this.activity = pActivity;

    }

    /* (non-Javadoc)
     * @see android.preference.Preference.OnPreferenceClickListener#onPreferenceClick(android.preference.Preference)
     */
    @Override
    public boolean onPreferenceClick(Preference preference) {
        UnlinkConfirmRunnable listener = new UnlinkConfirmRunnable(this);

        DialogUtils.showConfirmDialog(activity, R.string.are_you_sure,
                R.string.confirm_unlink_text, R.string.confirm, R.string.cancel, listener);
        // Returning false lets the preference's default click handling continue.
        return false;
    }

}
