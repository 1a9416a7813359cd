package com.beldaza.reader.viewers.baseviewer.activities;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceScreen;

import com.beldaza.reader.core.AppConfig;
import com.beldaza.reader.viewers.baseviewer.StringResourceIds;
import com.beldaza.reader.viewers.baseviewer.XmlIds;
import com.beldaza.reader.viewers.baseviewer.interfaces.PreferenceActivityAndFragmentCommonInterface;

/**
 * This fragment shows text preferences only. It is used when the
 * activity is showing a two-pane settings UI.
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class ViewerSettingsActivity$TextPreferenceFragment extends PreferenceFragment implements PreferenceActivityAndFragmentCommonInterface {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(XmlIds.pref_viewer_text);
		bindTextPreferences(getActivity(), this);
	}
	
	/**
	 * Margins, line spacing and alignment follow one pattern: removed when not enabled, otherwise
	 * their summary is bound. Column mode gets its own listener instead, since bindSummaryToValue
	 * reads the value as a string and this key is boolean.
	 */
	static void bindTextPreferences(Context context, PreferenceActivityAndFragmentCommonInterface paafci) {
		if (ViewerSettingsActivity.settingsExtras.getBoolean(context.getString(StringResourceIds.pref_key_text_category_margins_string), false) == false) {
			Preference p = paafci.findPreferenceByKey(context.getString(StringResourceIds.pref_key_text_category_margins_string));
			paafci.getRootPreferenceScreen().removePreference(p);
		} else {
			ViewerSettingsActivity.bindSummaryToValue(paafci.findPreferenceByKey(
					context.getString(StringResourceIds.pref_key_text_category_margins_string)));
		}
		
		if (ViewerSettingsActivity.settingsExtras.getBoolean(context.getString(StringResourceIds.pref_key_text_category_line_spacing_string), false) == false) {
			Preference p = paafci.findPreferenceByKey(context.getString(StringResourceIds.pref_key_text_category_line_spacing_string));
			paafci.getRootPreferenceScreen().removePreference(p);
		} else {
			ViewerSettingsActivity.bindSummaryToValue(paafci.findPreferenceByKey(
					context.getString(StringResourceIds.pref_key_text_category_line_spacing_string)));
		}			
		
		if (ViewerSettingsActivity.settingsExtras.getBoolean(context.getString(StringResourceIds.pref_key_text_category_alignment_string), false) == false) {
			Preference p = paafci.findPreferenceByKey(context.getString(StringResourceIds.pref_key_text_category_alignment_string));
			paafci.getRootPreferenceScreen().removePreference(p);
		} else {
			ViewerSettingsActivity.bindSummaryToValue(paafci.findPreferenceByKey(
					context.getString(StringResourceIds.pref_key_text_category_alignment_string)));
		}			
		
		if (ViewerSettingsActivity.settingsExtras.getBoolean(context.getString(StringResourceIds.pref_key_text_category_column_mode_boolean), false) == false) {
			Preference p = paafci.findPreferenceByKey(context.getString(StringResourceIds.pref_key_text_category_column_mode_boolean));
			paafci.getRootPreferenceScreen().removePreference(p);
		} else {
			Preference p = paafci.findPreferenceByKey(context.getString(StringResourceIds.pref_key_text_category_column_mode_boolean));
			// Even when enabled, column mode is removed on tablets. The check uses the static
			// activity, not the context passed in.
			if (AppConfig.isPhone(ViewerSettingsActivity.settingsActivity)) {
				paafci.getRootPreferenceScreen().removePreference(p);		
			} else {
				// Any change to the toggle, in either direction, sets columnModeSettingChanged.
				p.setOnPreferenceChangeListener(new ColumnModeChangeListener());
			}
			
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
