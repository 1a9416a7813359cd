/*
 * Forwards a tap on the quick settings action view to the provider's performAction and keeps no
 * state of its own.
 */
package com.beldaza.reader.viewers.baseviewer.components;

import android.view.View;

/**
 * A tap on the quick settings icon opens or closes the popup.
 */
class ActionViewClickListener implements View.OnClickListener {
    final QuickSettingsActionProvider provider;

    ActionViewClickListener(QuickSettingsActionProvider provider) {
        this.provider = provider;
    }

    @Override
    public void onClick(View view) {
        provider.performAction();
    }
}
