package com.beldaza.reader.viewers.baseviewer.activities;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceScreen;

import com.beldaza.reader.viewers.baseviewer.StringResourceIds;
import com.beldaza.reader.viewers.baseviewer.XmlIds;
import com.beldaza.reader.viewers.baseviewer.interfaces.PreferenceActivityAndFragmentCommonInterface;

/**
 * This fragment shows screen preferences only. It is used when the
 * activity is showing a two-pane settings UI.
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class ViewerSettingsActivity$ScreenPreferenceFragment extends PreferenceFragment implements PreferenceActivityAndFragmentCommonInterface {
	/**
	 * Two-pane counterpart of addScreenPreferences.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(XmlIds.pref_viewer_screen);
		bindScreenPreferences(getActivity(), this);
	}
	
	/**
	 * Removes the page transition item when the extras do not enable it. Otherwise its summary is
	 * bound, so the chosen entry shows and a real change sets transitionSettingChanged.
	 */
	static void bindScreenPreferences(Context context, PreferenceActivityAndFragmentCommonInterface paafci) {
		if (ViewerSettingsActivity.settingsExtras.getBoolean(context.getString(StringResourceIds.pref_key_screen_category_page_transition_string), false) == false) {
			Preference p = paafci.findPreferenceByKey(context.getString(StringResourceIds.pref_key_screen_category_page_transition_string));
			paafci.getRootPreferenceScreen().removePreference(p);
		} else {				
			// Binding calls the listener once with the stored value. That call sets no flag,
			// because the value equals the current one.
			ViewerSettingsActivity.bindSummaryToValue(paafci.findPreferenceByKey(
					context.getString(StringResourceIds.pref_key_screen_category_page_transition_string)));
		}		
		
	}			

	@Override
	public Preference findPreferenceByKey(CharSequence key) {
		return findPreference(key);
	}

	@Override
	public PreferenceScreen getRootPreferenceScreen() {
		return getPreferenceScreen();
	}
}
