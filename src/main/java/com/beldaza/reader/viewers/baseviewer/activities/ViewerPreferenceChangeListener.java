package com.beldaza.reader.viewers.baseviewer.activities;

import android.preference.ListPreference;
import android.preference.Preference;

import com.beldaza.reader.viewers.baseviewer.StringResourceIds;

/**
 * Depends on ViewerSettingsActivity.settingsActivity being set, since every key comparison
 * resolves strings through it.
 */
final class ViewerPreferenceChangeListener implements Preference.OnPreferenceChangeListener {
	@Override
	public boolean onPreferenceChange(Preference preference, Object value) {
		
		
		String stringValue = value.toString();
		if (preference instanceof ListPreference) {
		// For list preferences, look up the correct display value in
		// the preference's 'entries' list.
			ListPreference listPreference = (ListPreference) preference;
			// A value not in the list gives index -1, which clears the summary.
			int index = listPreference.findIndexOfValue(stringValue);
			// Set the summary to reflect the new value.
			preference.setSummary(
					index >= 0
					? listPreference.getEntries()[index]
							: null);
			// The listener runs before the new value is stored, so getValue still returns the old
			// one. An equal value, as in the initial call from bindSummaryToValue, sets no flag.
			if (!stringValue.equals(listPreference.getValue())) {
			
				if (preference.getKey().equals(ViewerSettingsActivity.settingsActivity.getString(StringResourceIds.pref_key_text_category_margins_string)) ||
						preference.getKey().equals(ViewerSettingsActivity.settingsActivity.getString(StringResourceIds.pref_key_text_category_line_spacing_string)) ||
						preference.getKey().equals(ViewerSettingsActivity.settingsActivity.getString(StringResourceIds.pref_key_text_category_alignment_string))) {
					ViewerSettingsActivity.textSettingsChanged = true;
				} else if (preference.getKey().equals(ViewerSettingsActivity.settingsActivity.getString(StringResourceIds.pref_key_screen_category_page_transition_string))) {
					ViewerSettingsActivity.transitionSettingChanged = true;
				}
			}
		} else {
			// For all other preferences, set the summary to the value's
			// simple string representation.
			preference.setSummary(stringValue);
		}
		// Every change is accepted and stored.
		return true;
	}
}
