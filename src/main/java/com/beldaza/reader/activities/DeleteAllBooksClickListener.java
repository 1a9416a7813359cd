/*
 * Handles a tap on the delete-all-books setting by showing a confirmation dialog instead of
 * deleting at once. The deletion itself belongs to DeleteAllBooksConfirmRunnable, which receives
 * this listener and can reach the settings activity through its activity field.
 */
package com.beldaza.reader.activities;

import android.preference.Preference;
import android.preference.Preference.OnPreferenceClickListener;

import com.beldaza.reader.R;
import com.beldaza.reader.core.util.DialogUtils;

/**
 * The Class DeleteAllBooksClickListener.
 */
class DeleteAllBooksClickListener implements OnPreferenceClickListener {

    /**
     * Package-private so DeleteAllBooksConfirmRunnable can reach the activity through this
     * listener.
     */
    final GeneralSettingsActivity activity;

    /**
     * Instantiates a new delete all books click listener.
     * 
     * @param pActivity the outer GeneralSettingsActivity
     */
    DeleteAllBooksClickListener(GeneralSettingsActivity pActivity) {
        this.activity = pActivity;
    }

    /* (non-Javadoc)
     * @see android.preference.Preference.OnPreferenceClickListener#onPreferenceClick(android.preference.Preference)
     */
    @Override
    public boolean onPreferenceClick(Preference preference) {
        DeleteAllBooksConfirmRunnable listener = new DeleteAllBooksConfirmRunnable(this);

        // The runnable is passed as the dialog's action, alongside the confirm and cancel button
        // labels.
        DialogUtils.showConfirmDialog(activity, R.string.are_you_sure,
                R.string.confirm_delete_all_books_from_device, R.string.confirm, R.string.cancel,
                listener);
        // Returning false leaves the click unhandled, so the preference's default click behaviour
        // still runs.
        return false;
    }
}
