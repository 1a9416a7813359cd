/*
 * Keeps each preference's summary in step with its new value. For the language list it also
 * applies the change: it stores the language in the user session, reloads the library and offers
 * to restart the app through AppRestartRunnable.
 */
package com.beldaza.reader.activities;

import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.Preference.OnPreferenceChangeListener;

import com.beldaza.reader.R;
import com.beldaza.reader.core.model.LibraryManager;
import com.beldaza.reader.core.model.UserSession;
import com.beldaza.reader.core.util.DialogUtils;

/**
 * The Class LanguagePreferenceListener.
 */
final class LanguagePreferenceListener implements OnPreferenceChangeListener {

    /* (non-Javadoc)
     * @see android.preference.Preference.OnPreferenceChangeListener#onPreferenceChange(android.preference.Preference, java.lang.Object)
     */
    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        String stringValue = newValue.toString();

        if (preference instanceof ListPreference) {
            // For list preferences, look up the correct display value in
            // the preference's 'entries' list.
            ListPreference listPreference = (ListPreference) preference;
            // findIndexOfValue gives -1 when the value is not among the entry values, and the
            // summary is then cleared to null.
            int index = listPreference.findIndexOfValue(stringValue);

            // Set the summary to reflect the new value.
            preference.setSummary(index >= 0 ? listPreference.getEntries()[index] : null);

            // Only the language preference goes on to the reload and restart path; other list
            // preferences just get their summary updated.
            if (preference.getKey().equals(
                    preference.getContext().getString(R.string.pref_key_language_string))) {
                LibraryManager libraryManager = LibraryManager.getInstance();

                String currentLanguage = UserSession.getInstance().getLanguage();

                // Picking the language already in the session does nothing more, so there is no
                // reload and no restart prompt.
                if (!stringValue.equals(currentLanguage)) {
                    UserSession.getInstance().setLanguage(newValue.toString());

                    // The reload uses the static context from GeneralSettingsActivity, so that
                    // activity must have set it.
                    libraryManager.reload(GeneralSettingsActivity.appContext, false);

                    AppRestartRunnable onConfirm = new AppRestartRunnable(
                            LanguagePreferenceListener.this);

                    // The dialog offers a restart now or later, and the restart runnable is passed
                    // to it as the action.
                    DialogUtils.showConfirmDialog(preference.getContext(),
                            R.string.setting_language_change, R.string.run_application_again,
                            R.string.setting_language_change_reboot_app,
                            R.string.setting_language_change_reboot_later, onConfirm);
                }
            }
        } else {
            // For other preferences, set the summary to the value's
            // simple string representation.
            preference.setSummary(stringValue);
        }

        // Returning true accepts the change, so the new value is stored.
        return true;
    }

}
