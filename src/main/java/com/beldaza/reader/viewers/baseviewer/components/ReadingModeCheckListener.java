/*
 * Mirrors the radio group's checked id onto the provider's three mode buttons.
 */
package com.beldaza.reader.viewers.baseviewer.components;

import android.widget.RadioGroup;

/**
 * Keeps the reading mode toggles in step with the mode the group has checked: only its toggle is
 * on.
 */
class ReadingModeCheckListener implements RadioGroup.OnCheckedChangeListener {
    final QuickSettingsActionProvider provider;

    ReadingModeCheckListener(QuickSettingsActionProvider provider) {
        this.provider = provider;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Each button is set from an id comparison rather than only turning the new one on, so the
        // previously checked button is switched off in the same pass. An id of -1, which
        // RadioGroup sends when the group is cleared, turns all three off.
        provider.dayButton.setChecked(provider.dayButton.getId() == checkedId);
        provider.nightButton.setChecked(provider.nightButton.getId() == checkedId);
        provider.beigeButton.setChecked(provider.beigeButton.getId() == checkedId);
    }
}
