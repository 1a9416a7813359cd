/*
 * Shows the outcome of sending a rating as long toasts over the library fragment's activity.
 * onRatingSent picks the success or failure message, and onNoConnection shows the no-connection
 * message. When showToasts is false, both callbacks stay silent.
 */
package com.beldaza.reader.fragments;

import android.widget.Toast;

import com.beldaza.reader.StringResources;
import com.beldaza.reader.core.api.tasks.listeners.RatingListener;

class RatingResultListener implements RatingListener {

    final LibraryFragment fragment;
    final boolean showToasts;

    RatingResultListener(LibraryFragment fragment, boolean showToasts) {
        this.fragment = fragment;
        this.showToasts = showToasts;
    }

    @Override
    public void onRatingSent(boolean success) {
        if (showToasts) {
            if (!success) {
                // This Toast.makeText overload looks up the text from the string resource id.
                Toast.makeText(fragment.activity,
                        StringResources.dialog_rating_rate_nok,
                        Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(fragment.activity,
                        StringResources.dialog_rating_rate_ok,
                        Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onNoConnection() {
        if (showToasts) {
            Toast.makeText(fragment.activity,
                    StringResources.dialog_rating_rate_nok_noconnection,
                    Toast.LENGTH_LONG).show();
        }
    }
}
