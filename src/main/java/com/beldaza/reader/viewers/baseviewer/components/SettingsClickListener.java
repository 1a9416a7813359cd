/*
 * Forwards a click on its view to the provider's listener as onSettingsClicked, and does nothing
 * while no listener is set.
 */
package com.beldaza.reader.viewers.baseviewer.components;

import android.view.View;

class SettingsClickListener implements View.OnClickListener {
    final QuickSettingsActionProvider settingsProvider;

    SettingsClickListener(QuickSettingsActionProvider settingsProvider) {
        this.settingsProvider = settingsProvider;
    }

    @Override
    public void onClick(View view) {
        if (settingsProvider.listener != null) {
            settingsProvider.listener.onSettingsClicked();
        }
    }
}
