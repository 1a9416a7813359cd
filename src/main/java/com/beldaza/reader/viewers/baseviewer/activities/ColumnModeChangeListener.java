/*
 * Sets the settings activity's static column mode flag on every change and accepts the new value.
 */
package com.beldaza.reader.viewers.baseviewer.activities;

import android.preference.Preference;

final class ColumnModeChangeListener implements Preference.OnPreferenceChangeListener {
		@Override
		public boolean onPreferenceChange(Preference preference, Object value) {			
			ViewerSettingsActivity.columnModeSettingChanged = true;
			return true;
		}
	}
