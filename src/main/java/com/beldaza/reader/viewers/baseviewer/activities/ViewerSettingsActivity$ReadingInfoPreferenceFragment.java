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
 * This fragment shows reading info preferences only. It is used when the
 * activity is showing a two-pane settings UI.
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class ViewerSettingsActivity$ReadingInfoPreferenceFragment extends PreferenceFragment implements PreferenceActivityAndFragmentCommonInterface {
	/**
	 * Two-pane path. It loads the same XML as the single-pane path and applies the same filtering.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(XmlIds.pref_viewer_reading_info);
		bindReadingInfoPreferences(getActivity(), this);
	}
	
	/**
	 * Removes each reading info item whose key is missing or false in settingsExtras. These are
	 * toggles, so no summary is bound. The activity calls this too, through the common interface,
	 * so it acts on whichever screen paafci returns.
	 */
	static void bindReadingInfoPreferences(Context context, PreferenceActivityAndFragmentCommonInterface paafci) {
		// settingsExtras must already be set. The activity's onCreate does this before any
		// fragment is created.
		if (ViewerSettingsActivity.settingsExtras.getBoolean(context.getString(StringResourceIds.pref_key_reading_info_category_book_title_boolean), false) == false) {
			Preference p = paafci.findPreferenceByKey(context.getString(StringResourceIds.pref_key_reading_info_category_book_title_boolean));
			paafci.getRootPreferenceScreen().removePreference(p);
		}
		
		if (ViewerSettingsActivity.settingsExtras.getBoolean(context.getString(StringResourceIds.pref_key_reading_info_category_percentage_boolean), false) == false) {
			Preference p = paafci.findPreferenceByKey(context.getString(StringResourceIds.pref_key_reading_info_category_percentage_boolean));
			paafci.getRootPreferenceScreen().removePreference(p);
		}

		if (ViewerSettingsActivity.settingsExtras.getBoolean(context.getString(StringResourceIds.pref_key_reading_info_category_pages_until_end_chapter_boolean), false) == false) {
			Preference p = paafci.findPreferenceByKey(context.getString(StringResourceIds.pref_key_reading_info_category_pages_until_end_chapter_boolean));
			paafci.getRootPreferenceScreen().removePreference(p);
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
