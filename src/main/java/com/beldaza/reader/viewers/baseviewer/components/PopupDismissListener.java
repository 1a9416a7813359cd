/*
 * Forwards the dismissal of the quick-settings popup to the settings listener as onSettingsClosed,
 * when a listener is set.
 */
package com.beldaza.reader.viewers.baseviewer.components;

import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {

    final QuickSettingsActionProvider provider;

    PopupDismissListener(QuickSettingsActionProvider quickSettingsActionProvider) {
        this.provider = quickSettingsActionProvider;
    }

    @Override
    public void onDismiss() {
        if(provider.listener != null) provider.listener.onSettingsClosed();
    }
}
