/*
 * Handles a tap on the beige reading-mode toggle: it keeps that toggle checked, marks it in the
 * reading-mode group, stores the beige value under the reading-mode preference key and tells the
 * settings listener the mode is now BEIGE.
 */
package com.beldaza.reader.viewers.baseviewer.components;

import android.content.SharedPreferences;
import android.view.View;

import com.beldaza.reader.core.model.ReadingMode;
import com.beldaza.reader.viewers.baseviewer.StringResourceIds;

class BeigeModeClickListener implements View.OnClickListener{

    final QuickSettingsActionProvider provider;

    BeigeModeClickListener(QuickSettingsActionProvider quickSettingsActionProvider) {
        this.provider = quickSettingsActionProvider;
    }

    @Override
    public void onClick(View view) {
        // A ToggleButton flips its own state before this runs, so tapping an already selected
        // toggle would uncheck it; forcing it back on keeps one mode visibly chosen.
        if(!provider.beigeButton.isChecked()){
            provider.beigeButton.setChecked(true);
        }
        provider.readingModeGroup.check(view.getId());
        SharedPreferences.Editor editor = provider.preferences.edit();
        String readingMode = provider.context.getString(StringResourceIds.setting_reading_mode_values_beige);
        editor.putString(provider.context.getString(StringResourceIds.pref_key_reading_mode_string), readingMode);
        if(provider.settingsReady) editor.commit();

        if(provider.listener != null) provider.listener.onReadingModeChanged(ReadingMode.BEIGE);
    }
}
