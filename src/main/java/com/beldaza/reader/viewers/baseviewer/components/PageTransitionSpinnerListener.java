/*
 * Saves the page transition picked in a spinner and tells the quick-settings listener. The
 * provider's pageTransitionReady flag makes the first selection event a no-op. Later events map
 * the spinner position to a value string from a string array and store that string.
 */
package com.beldaza.reader.viewers.baseviewer.components;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

import com.beldaza.reader.viewers.baseviewer.ArrayIds;
import com.beldaza.reader.viewers.baseviewer.StringResourceIds;

class PageTransitionSpinnerListener implements AdapterView.OnItemSelectedListener {
    final QuickSettingsActionProvider settingsProvider;

    PageTransitionSpinnerListener(QuickSettingsActionProvider settingsProvider) {
        this.settingsProvider = settingsProvider;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapter, View view, int position, long id) {
        // The first call while pageTransitionReady is false only sets the flag, so that one
        // selection is neither saved nor reported. The spinner's initial selection is one example.
        if (!(settingsProvider.pageTransitionReady)) {
            settingsProvider.pageTransitionReady = true;
            return;
        }

        SharedPreferences.Editor editPref = settingsProvider.preferences.edit();
        String [] pageTransitionValues = settingsProvider.context.getResources().getStringArray(
                ArrayIds.setting_screen_category_page_transition_values);
        // The position indexes the values array directly, so the spinner's entries must follow the
        // same order and be no more numerous than the array.
        String value = pageTransitionValues[position];
        // A null or empty entry is stored as the "none" value string instead.
        if (value == null || value.length() < 1) {
            value = settingsProvider.context.getString(
                    StringResourceIds.setting_screen_category_page_transition_value_none);
        }

        String pageTransitionKey = settingsProvider.context.getString(
                StringResourceIds.pref_key_screen_category_page_transition_string);
        editPref.putString(pageTransitionKey, value);
        if (settingsProvider.settingsReady) {
            editPref.commit();
        }

        // Unlike the commit, this notification does not wait for settingsReady.
        if (settingsProvider.listener != null) {
            settingsProvider.listener.onPageTransitionChanged();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
