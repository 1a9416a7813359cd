/*
 * Builds the viewer settings screen from capability flags in the launching intent's extras, keyed
 * by preference key: a missing or false flag hides that setting, and a category appears only if
 * one of its flags is true. On small screens or before Honeycomb the activity lists every category
 * itself; otherwise it shows headers, and each inner fragment inflates and prunes its own category
 * with the same static bind method, through the common interface. Change listeners raise static
 * flags, which back, up and state saving copy into an intent. The fragments and listeners read
 * settingsActivity and settingsExtras, so onCreate sets them first.
 */
package com.beldaza.reader.viewers.baseviewer.activities;

import android.annotation.TargetApi;
import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceCategory;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.view.MenuItem;
import android.view.View;

import com.beldaza.reader.core.AppConfig;
import com.beldaza.reader.core.util.AnalyticsTracker;
import com.beldaza.reader.viewers.baseviewer.StringResourceIds;
import com.beldaza.reader.viewers.baseviewer.XmlIds;
import com.beldaza.reader.viewers.baseviewer.interfaces.PreferenceActivityAndFragmentCommonInterface;

import java.util.List;

public class ViewerSettingsActivity extends PreferenceActivity implements PreferenceActivityAndFragmentCommonInterface{

	/**
	 * Set in onCreate to the live instance; the change listener reads key strings through it, and
	 * the column mode check passes it to AppConfig.isPhone.
	 */
	static PreferenceActivity settingsActivity;
	/**
	 * Capability flags, one boolean per preference key; every lookup defaults to false, so an
	 * absent key hides its setting. onRestoreInstanceState replaces it with the saved copy.
	 */
	static Bundle settingsExtras;
	
	/**
	 * Reset in onCreate, or taken back from the saved state, and set by the change listeners.
	 * createResultIntent copies them into the result.
	 */
	static boolean textSettingsChanged = false;
	static boolean transitionSettingChanged = false;
	static boolean columnModeSettingChanged = false;
    /**
     * Result extra keys; onCreate also reads them from the saved state, because
     * onSaveInstanceState stores the result extras under the same names.
     */
    public static String EXTRA_CATEGORY_TEXT_CHANGED = "categoryTextChanged";
    public static String EXTRA_TRANSITION_CHANGED = "transitionChanged";
    public static String EXTRA_COLUMN_MODE_CHANGED = "columnModeChanged";

	/**
	 * A preference value change listener that updates the preference's summary to
	 * reflect its new value.
	 */
	private static Preference.OnPreferenceChangeListener preferenceChangeListener = new ViewerPreferenceChangeListener();
						
	/**
	 * Masks the size bits of the screen layout and compares them with XLARGE, so a normal or large
	 * screen gives false.
	 */
	private static boolean isXLargeScreen(Context c) {
		return (c.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_XLARGE;
	}

	/**
	 * Single pane whenever the API level is below Honeycomb or the screen is not extra large; only
	 * an extra large screen on Honeycomb or later gets two panes.
	 */
	private static boolean isSinglePane(Context c) {
		return (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB || !isXLargeScreen(c));
	}

	/**
	 * Registers the shared listener and runs it once with the stored string, default empty, so the
	 * summary shows the current entry before any change. It reads the value with getString, so
	 * callers here pass it only the margins, line spacing, alignment and page transition
	 * preferences, never the column mode or reading info ones.
	 */
	static void bindSummaryToValue(Preference preference) {
		// Set the listener to watch for value changes.
		preference.setOnPreferenceChangeListener(preferenceChangeListener);
		// Trigger the listener immediately with the preference's current value.
		preferenceChangeListener.onPreferenceChange(preference, 
         PreferenceManager.getDefaultSharedPreferences(preference.getContext()).getString(preference.getKey(), "") );
	}


	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Set before super.onCreate, which re-creates the saved fragments of the two-pane screen,
		// and they and the change listeners read both.
		settingsActivity = this;
		
		// With no extras an empty bundle is used, in which every lookup is false, so no category
		// or setting is shown.
		settingsExtras = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
		super.onCreate(savedInstanceState);
		AppConfig.lockPortrait(this);

		// On API 19 and above, replaces the window's system UI flags with the visible flag so the
		// system bars show.
		if (Build.VERSION.SDK_INT >= 19) {
			getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
		}
		
		AnalyticsTracker.trackScreen(this, AppConfig.getInstance(this),
				StringResourceIds.analytics_screen_reader_epub_settings_expanded);		
			
		setHomeUpEnabled();

		
		// The statics outlive the instance. Clearing them here keeps an earlier session's changes
		// out of this result; a recreated screen takes back the changes it saved.
		textSettingsChanged = savedInstanceState != null && savedInstanceState.getBoolean(EXTRA_CATEGORY_TEXT_CHANGED);
		// Example: a first launch has no saved state, so all three flags start false; after a
		// rotation, a flag that was true when the state was saved comes back true.
		transitionSettingChanged = savedInstanceState != null && savedInstanceState.getBoolean(EXTRA_TRANSITION_CHANGED);
		columnModeSettingChanged = savedInstanceState != null && savedInstanceState.getBoolean(EXTRA_COLUMN_MODE_CHANGED);
	}
	
    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
    	// Save the capacities and the change flags so they can be restored after recreation
    	super.onSaveInstanceState(savedInstanceState);
    	// Stored under the key that onRestoreInstanceState reads back.
    	savedInstanceState.putParcelable("capacities", settingsExtras);
    	// Puts the three change flags under the same EXTRA keys that onCreate reads on recreation.
    	savedInstanceState.putAll(createResultIntent().getExtras());
    }
    
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        
        @SuppressWarnings("deprecation")
		Bundle extras = (Bundle) savedInstanceState.getParcelable("capacities");
        // Runs after onCreate and before onPostCreate, so the single-pane list is built from this
        // restored bundle rather than the intent's.
        settingsExtras = extras;
    }	
	
	
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private void setHomeUpEnabled () {
    	// On Honeycomb and later only, shows the up arrow, whose clicks arrive in
    	// onOptionsItemSelected as android.R.id.home.
    	if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
        	// Add back up support to the action bar
        	ActionBar actionBar = getActionBar();  
        	actionBar.setDisplayHomeAsUpEnabled(true);  
    	}
    }
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// Sets the result and finishes, then falls through to default, so the superclass still
		// handles the item and its return value is used.
		case android.R.id.home:
		// User pressed the up button, return the changes to the reader
	        Intent i = createResultIntent();
			this.setResult(Activity.RESULT_OK, i);
			this.finish();			
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public void onBackPressed() {
		// User clicked the back button
        Intent i = createResultIntent();
		// The result is set before super.onBackPressed, which finishes the activity, so the reader
		// receives these flags.
		this.setResult(Activity.RESULT_OK, i);
		super.onBackPressed();
	}
	
	
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
			// Runs after onRestoreInstanceState, so the single-pane build sees any restored
			// capability bundle; in two-pane mode it adds nothing.
			addPreferencesForSinglePane();			
	}
	
	/**
	 * Adds all preference categories in a single list when the single-pane layout is used.
	 */
	private void addPreferencesForSinglePane() {
		if (isSinglePane(this)) {
				// The empty resource gives the activity a root preference screen to append to; the
				// calls below then add the text, screen and reading info sections in that order.
				addPreferencesFromResource(XmlIds.pref_blank);
				
				addTextPreferences();			
				addScreenPreferences();
				addReadingInfoPreferences();		
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected boolean isValidFragment(String fragmentName) {
		// Only the three inner fragments may be loaded by class name; any other name is refused.
		return TextPreferenceFragment.class.getName().equals(fragmentName)
				|| ScreenPreferenceFragment.class.getName().equals(fragmentName) 
				|| ReadingInfoPreferenceFragment.class.getName().equals(fragmentName);
	}

	/** {@inheritDoc} */
	@Override
	public boolean onIsMultiPane() {
		// Same as not single pane, since two panes already require an extra large screen; the
		// XLARGE check only repeats that.
		return isXLargeScreen(this) && !isSinglePane(this);
	}

	/**
	 * {@inheritDoc}
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	@Override
	public void onBuildHeaders(List<Header> target) {
		// In single-pane mode target stays empty, so no headers are shown and the list built in
		// onPostCreate is used.
		if (!isSinglePane(this)) {
			loadHeadersFromResource(XmlIds.pref_headers_viewer, target);
		}
	}
	
	/**
	 * These two adapters let the static bind methods find and remove preferences on the activity's
	 * screen as they do on a fragment's.
	 */
	@Override
	public Preference findPreferenceByKey(CharSequence key) {
		return findPreference(key);
	}
	
	@Override
	public PreferenceScreen getRootPreferenceScreen() {
		return getPreferenceScreen();
	}	
	
	/**
	 * Example: after only the margins list changed, the intent carries true for the text extra and
	 * false for the transition and column mode extras.
	 */
	private Intent createResultIntent() {
		Intent intent = new Intent();
		intent.putExtra(EXTRA_CATEGORY_TEXT_CHANGED, textSettingsChanged);
		intent.putExtra(EXTRA_TRANSITION_CHANGED, transitionSettingChanged);
		intent.putExtra(EXTRA_COLUMN_MODE_CHANGED, columnModeSettingChanged);
		return intent;
	}
	
	private void addTextPreferences() {
		// The category is added if any of its four keys is true; bindTextPreferences then removes
		// each item whose key is false. Example: with only alignment true, the header and
		// alignment stay, and margins, line spacing and column mode are removed.
		if (settingsExtras.getBoolean(getString(StringResourceIds.pref_key_text_category_margins_string), false) ||
				settingsExtras.getBoolean(getString(StringResourceIds.pref_key_text_category_line_spacing_string), false) || 
				settingsExtras.getBoolean(getString(StringResourceIds.pref_key_text_category_alignment_string), false) || 
				settingsExtras.getBoolean(getString(StringResourceIds.pref_key_text_category_column_mode_boolean), false)) {
			
			PreferenceCategory fakeHeader = new PreferenceCategory(this);
			fakeHeader.setTitle(StringResourceIds.setting_text_category);
			// The header goes in before the resource is inflated, so it sits above the items that
			// inflation appends to the same root.
			getRootPreferenceScreen().addPreference(fakeHeader);
			addPreferencesFromResource(XmlIds.pref_viewer_text);
			TextPreferenceFragment.bindTextPreferences(this, this);
		}		
	}
	
	private void addScreenPreferences() {
		// One key controls this category; when it is true, the transition item is kept and its
		// summary bound.
		if (settingsExtras.getBoolean(getString(StringResourceIds.pref_key_screen_category_page_transition_string), false)) {
			PreferenceCategory fakeHeader = new PreferenceCategory(this);
			fakeHeader.setTitle(StringResourceIds.setting_screen_category);
			getRootPreferenceScreen().addPreference(fakeHeader);
			addPreferencesFromResource(XmlIds.pref_viewer_screen);
			ScreenPreferenceFragment.bindScreenPreferences(this, this);
		}		
	}
	
	private void addReadingInfoPreferences() {
		// Shown if any of the three reading info keys is true; bindReadingInfoPreferences removes
		// the ones that are false.
		if (settingsExtras.getBoolean(getString(StringResourceIds.pref_key_reading_info_category_book_title_boolean), false) ||
				settingsExtras.getBoolean(getString(StringResourceIds.pref_key_reading_info_category_percentage_boolean), false) ||
				settingsExtras.getBoolean(getString(StringResourceIds.pref_key_reading_info_category_pages_until_end_chapter_boolean), false)) {
			PreferenceCategory fakeHeader = new PreferenceCategory(this);
			fakeHeader.setTitle(StringResourceIds.setting_reading_information_category);
			getRootPreferenceScreen().addPreference(fakeHeader);
			addPreferencesFromResource(XmlIds.pref_viewer_reading_info);
			ReadingInfoPreferenceFragment.bindReadingInfoPreferences(this, this);
		}		
	}

	/**
	 * This fragment shows text preferences only. It is used when the
	 * activity is showing a two-pane settings UI.
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public static class TextPreferenceFragment extends PreferenceFragment implements PreferenceActivityAndFragmentCommonInterface {
		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			// Inflates its own category first, since the bind method can only find and remove
			// items already on this fragment's screen.
			addPreferencesFromResource(XmlIds.pref_viewer_text);
			bindTextPreferences(getActivity(), this);
		}
	
		/**
		 * Handles the four text keys one at a time for both the activity and this fragment: a
		 * false or missing key removes the item from the root screen, and a true key binds the
		 * summary listener to the three list settings.
		 */
		static void bindTextPreferences(Context context, PreferenceActivityAndFragmentCommonInterface preferences) {
			if (ViewerSettingsActivity.settingsExtras.getBoolean(context.getString(StringResourceIds.pref_key_text_category_margins_string), false) == false) {
				Preference p = preferences.findPreferenceByKey(context.getString(StringResourceIds.pref_key_text_category_margins_string));
				preferences.getRootPreferenceScreen().removePreference(p);
			} else {
				ViewerSettingsActivity.bindSummaryToValue(preferences.findPreferenceByKey(
						context.getString(StringResourceIds.pref_key_text_category_margins_string)));
			}
		
			if (ViewerSettingsActivity.settingsExtras.getBoolean(context.getString(StringResourceIds.pref_key_text_category_line_spacing_string), false) == false) {
				Preference p = preferences.findPreferenceByKey(context.getString(StringResourceIds.pref_key_text_category_line_spacing_string));
				preferences.getRootPreferenceScreen().removePreference(p);
			} else {
				ViewerSettingsActivity.bindSummaryToValue(preferences.findPreferenceByKey(
						context.getString(StringResourceIds.pref_key_text_category_line_spacing_string)));
			}			
		
			if (ViewerSettingsActivity.settingsExtras.getBoolean(context.getString(StringResourceIds.pref_key_text_category_alignment_string), false) == false) {
				Preference p = preferences.findPreferenceByKey(context.getString(StringResourceIds.pref_key_text_category_alignment_string));
				preferences.getRootPreferenceScreen().removePreference(p);
			} else {
				ViewerSettingsActivity.bindSummaryToValue(preferences.findPreferenceByKey(
						context.getString(StringResourceIds.pref_key_text_category_alignment_string)));
			}			
		
			if (ViewerSettingsActivity.settingsExtras.getBoolean(context.getString(StringResourceIds.pref_key_text_category_column_mode_boolean), false) == false) {
				Preference p = preferences.findPreferenceByKey(context.getString(StringResourceIds.pref_key_text_category_column_mode_boolean));
				preferences.getRootPreferenceScreen().removePreference(p);
			} else {
				Preference p = preferences.findPreferenceByKey(context.getString(StringResourceIds.pref_key_text_category_column_mode_boolean));
				// Even when enabled, column mode is removed on phones. The check uses the static
				// activity, not the context passed in.
				if (AppConfig.isPhone(ViewerSettingsActivity.settingsActivity)) {
					preferences.getRootPreferenceScreen().removePreference(p);		
				} else {
					// Column mode gets its own listener instead of the summary one, so its summary
					// is not updated and its change is recorded only through
					// columnModeSettingChanged.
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

	/**
	 * This fragment shows screen preferences only. It is used when the
	 * activity is showing a two-pane settings UI.
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public static class ScreenPreferenceFragment extends PreferenceFragment implements PreferenceActivityAndFragmentCommonInterface {
		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			// Inflates the screen category, then removes or binds the transition item by its key.
			addPreferencesFromResource(XmlIds.pref_viewer_screen);
			bindScreenPreferences(getActivity(), this);
		}
	
		/**
		 * A false or missing transition key removes the item; otherwise the summary listener is
		 * attached, which, for a list preference, also raises transitionSettingChanged when a
		 * different value is picked.
		 */
		static void bindScreenPreferences(Context context, PreferenceActivityAndFragmentCommonInterface preferences) {
			if (ViewerSettingsActivity.settingsExtras.getBoolean(context.getString(StringResourceIds.pref_key_screen_category_page_transition_string), false) == false) {
				Preference p = preferences.findPreferenceByKey(context.getString(StringResourceIds.pref_key_screen_category_page_transition_string));
				preferences.getRootPreferenceScreen().removePreference(p);
			} else {				
				ViewerSettingsActivity.bindSummaryToValue(preferences.findPreferenceByKey(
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

	/**
	 * This fragment shows reading info preferences only. It is used when the
	 * activity is showing a two-pane settings UI.
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public static class ReadingInfoPreferenceFragment extends PreferenceFragment implements PreferenceActivityAndFragmentCommonInterface {
		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			// Inflated before binding so the items to remove are present on this fragment's
			// screen.
			addPreferencesFromResource(XmlIds.pref_viewer_reading_info);
			bindReadingInfoPreferences(getActivity(), this);
		}
	
		/**
		 * Removes each reading info item whose key is missing or false in settingsExtras. These are
		 * toggles, so no summary is bound. The activity calls this too, through the common interface,
		 * so it acts on the root screen of whichever preferences it is given.
		 */
		static void bindReadingInfoPreferences(Context context, PreferenceActivityAndFragmentCommonInterface preferences) {
			// Example: with only percentage true, the book title and pages until end of chapter
			// items are removed and percentage stays.
			if (ViewerSettingsActivity.settingsExtras.getBoolean(context.getString(StringResourceIds.pref_key_reading_info_category_book_title_boolean), false) == false) {
				Preference p = preferences.findPreferenceByKey(context.getString(StringResourceIds.pref_key_reading_info_category_book_title_boolean));
				preferences.getRootPreferenceScreen().removePreference(p);
			}
		
			if (ViewerSettingsActivity.settingsExtras.getBoolean(context.getString(StringResourceIds.pref_key_reading_info_category_percentage_boolean), false) == false) {
				Preference p = preferences.findPreferenceByKey(context.getString(StringResourceIds.pref_key_reading_info_category_percentage_boolean));
				preferences.getRootPreferenceScreen().removePreference(p);
			}

			if (ViewerSettingsActivity.settingsExtras.getBoolean(context.getString(StringResourceIds.pref_key_reading_info_category_pages_until_end_chapter_boolean), false) == false) {
				Preference p = preferences.findPreferenceByKey(context.getString(StringResourceIds.pref_key_reading_info_category_pages_until_end_chapter_boolean));
				preferences.getRootPreferenceScreen().removePreference(p);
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
}
