/*
 * Turns brightness seek-bar moves into brightness values for the quick-settings listener and saves
 * the final value when the bar is released. Both callbacks work through the shared
 * QuickSettingsActionProvider: they untick its brightnessAutoCheck, convert progress with its
 * progressToBrightness, and call its listener when one is set.
 */
package com.beldaza.reader.viewers.baseviewer.components;

import android.content.SharedPreferences;
import android.widget.SeekBar;

import com.beldaza.reader.viewers.baseviewer.StringResourceIds;

class BrightnessSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final QuickSettingsActionProvider settingsProvider;

    BrightnessSeekBarListener(QuickSettingsActionProvider settingsProvider) {
        this.settingsProvider = settingsProvider;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only the user's moves count: restoring the bar when the popup opens changes nothing.
        if (!fromUser) return;
        // Any user move unticks the automatic-brightness box before the listener check, so this
        // happens even when no listener is set.
        settingsProvider.brightnessAutoCheck.setChecked(false);
        if (settingsProvider.listener != null) {
            float brightness = settingsProvider.progressToBrightness(progress);
            settingsProvider.listener.onBrightnessChanged(brightness);
        }
   }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        settingsProvider.brightnessAutoCheck.setChecked(false);

        int progressValue = seekBar.getProgress();
        float brightness = settingsProvider.progressToBrightness(progressValue);

        // The value is always put into the editor, but it is committed only once settingsReady is
        // true; before that the edit is dropped.
        SharedPreferences.Editor editPref = settingsProvider.preferences.edit();
        String brightnessKey = settingsProvider.context.getString(
                StringResourceIds.pref_key_brightness_float);
        editPref.putFloat(brightnessKey, brightness);
        if (settingsProvider.settingsReady) {
            editPref.commit();
        }

        // The listener gets the release value even though user moves already reported it during
        // the drag.
        if (settingsProvider.listener != null) {
            settingsProvider.listener.onBrightnessChanged(brightness);
        }
    }
}
