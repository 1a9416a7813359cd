/*
 * Saves the font type chosen in the quick-settings spinner and reports it. The first selection
 * callback only sets the provider's fontTypeReady flag. Each later one takes the entry at the same
 * position in the font type values array, writes it to preferences and calls onFontTypeChanged.
 */
package com.beldaza.reader.viewers.baseviewer.components;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

import com.beldaza.reader.viewers.baseviewer.ArrayIds;
import com.beldaza.reader.viewers.baseviewer.StringResourceIds;

class FontTypeSelectionListener implements AdapterView.OnItemSelectedListener {

    final QuickSettingsActionProvider provider;

    FontTypeSelectionListener(QuickSettingsActionProvider quickSettingsActionProvider) {
        this.provider = quickSettingsActionProvider;
    }

    @Override
    public void onItemSelected(AdapterView adapterView, View view, int i, long l) {
        // A Spinner reports an initial selection on its own once it has an adapter, so that first
        // call carries no user choice and is swallowed here.
        if(!provider.fontTypeReady){
            provider.fontTypeReady = true;
        }else{
            SharedPreferences.Editor editor = provider.preferences.edit();
            String[] fontTypeValues = provider.context.getResources().getStringArray(ArrayIds.setting_font_type_values);
            String fontTypeValue = fontTypeValues[i];

            // A null or empty entry in the values array is stored as the sans value instead.
            if(fontTypeValue == null || fontTypeValue.length() < 1) fontTypeValue = provider.context.getString(StringResourceIds.setting_font_type_values_sans);
            editor.putString(provider.context.getString(StringResourceIds.pref_key_font_type_string), fontTypeValue);
            if(provider.settingsReady) editor.commit();

            if(provider.listener != null) provider.listener.onFontTypeChanged();
        }
    }

    @Override
    public void onNothingSelected(AdapterView adapterView) {

    }
}
