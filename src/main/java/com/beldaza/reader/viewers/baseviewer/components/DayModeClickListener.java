/*
 * Handles a tap on the day reading-mode toggle: it keeps that toggle checked, marks it in the
 * reading-mode group, stores the day value under the reading-mode preference key and tells the
 * settings listener the mode is now DAY.
 */
package com.beldaza.reader.viewers.baseviewer.components;

import android.content.SharedPreferences;
import android.view.View;

import com.beldaza.reader.core.model.ReadingMode;
import com.beldaza.reader.viewers.baseviewer.StringResourceIds;

class DayModeClickListener implements View.OnClickListener{

    final QuickSettingsActionProvider provider;

    DayModeClickListener(QuickSettingsActionProvider quickSettingsActionProvider) {
        this.provider = quickSettingsActionProvider;
    }

    @Override
    public void onClick(View view) {
        // A ToggleButton flips its own state before this runs, so tapping the selected toggle
        // would uncheck it; forcing it back on keeps one mode visibly chosen.
        if(!provider.dayButton.isChecked()){
            provider.dayButton.setChecked(true);
        }
        provider.readingModeGroup.check(view.getId());
        SharedPreferences.Editor editor = provider.preferences.edit();
        String readingMode = provider.context.getString(StringResourceIds.setting_reading_mode_values_day);
        editor.putString(provider.context.getString(StringResourceIds.pref_key_reading_mode_string), readingMode);
        if(provider.settingsReady) editor.commit();

        if(provider.listener != null) provider.listener.onReadingModeChanged(ReadingMode.DAY);
    }
}
