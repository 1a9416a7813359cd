/*
 * Tracks the font-size seek bar through the shared provider. Any progress change unticks the
 * automatic font-size box. Releasing the bar saves the raw progress as the font size and tells the
 * listener that tracking stopped.
 */
package com.beldaza.reader.viewers.baseviewer.components;

import android.content.SharedPreferences;
import android.widget.SeekBar;

import com.beldaza.reader.viewers.baseviewer.StringResourceIds;

class FontSizeSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final QuickSettingsActionProvider settingsProvider;

    FontSizeSeekBarListener(QuickSettingsActionProvider settingsProvider) {
        this.settingsProvider = settingsProvider;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
        // The third argument is ignored, so programmatic progress changes untick the box as well
        // as user moves.
        settingsProvider.fontSizeAutoCheck.setChecked(false);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) { }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        settingsProvider.fontSizeAutoCheck.setChecked(false);

        int progressValue = seekBar.getProgress();

        SharedPreferences.Editor editPref = settingsProvider.preferences.edit();
        String fontSizeKey = settingsProvider.context.getString(
                StringResourceIds.pref_key_font_size_int);
        // Progress is stored as-is as an int; unlike brightness, there is no conversion step.
        editPref.putInt(fontSizeKey, progressValue);
        if (settingsProvider.settingsReady) {
            editPref.commit();
        }

        // The listener hears of the release only when settingsReady is true, the same gate as the
        // commit.
        if (settingsProvider.listener != null &&
                settingsProvider.settingsReady) {
            settingsProvider.listener.onFontSizeTrackingStopped();
        }
    }
}
