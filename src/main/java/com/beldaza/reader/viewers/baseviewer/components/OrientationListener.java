/*
 * Reacts to the quick-settings orientation checkbox. Checking it locks the screen to the
 * orientation the device is in right now, and unchecking it returns to automatic rotation. In both
 * cases the lock flag and an orientation value are written to preferences, and the listener is
 * told through onOrientationChanged.
 */
package com.beldaza.reader.viewers.baseviewer.components;

import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.widget.CompoundButton;

import com.beldaza.reader.viewers.baseviewer.StringResourceIds;

class OrientationListener implements CompoundButton.OnCheckedChangeListener{

    final QuickSettingsActionProvider provider;

    OrientationListener(QuickSettingsActionProvider quickSettingsActionProvider) {
        this.provider = quickSettingsActionProvider;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        SharedPreferences.Editor editor = provider.preferences.edit();
        editor.putBoolean(provider.context.getString(StringResourceIds.pref_key_screen_category_orientation_blocked_boolean), checked);

        String orientation;
        // Codes sent to the listener: 0 for landscape, 1 for portrait, -1 for automatic. Any
        // configuration other than landscape, including undefined or square, is locked as
        // portrait.
        if(checked){
            int actualOrientation = provider.context.getResources().getConfiguration().orientation;
            if(actualOrientation == Configuration.ORIENTATION_LANDSCAPE){
                orientation = provider.context.getString(StringResourceIds.setting_screen_category_orientation_value_landscape);
                if(provider.listener != null) provider.listener.onOrientationChanged(0);
            }else{
                orientation = provider.context.getString(StringResourceIds.setting_screen_category_orientation_value_portrait);
                if(provider.listener != null) provider.listener.onOrientationChanged(1);
            }
        }else{
            orientation = provider.context.getString(StringResourceIds.setting_screen_category_orientation_value_auto);
            if(provider.listener != null) provider.listener.onOrientationChanged(-1);
        }
        editor.putString(provider.context.getString(StringResourceIds.pref_key_screen_category_orientation_string), orientation);

        // Unlike the other quick-settings listeners, this commit does not check settingsReady, so
        // a change made while the provider restores the checkbox is saved as well.
        editor.commit();
    }
}
