/*
 * Lets settings code find a preference by key and reach the root screen without knowing whether an
 * activity or a fragment hosts them.
 */
package com.beldaza.reader.viewers.baseviewer.interfaces;

import android.preference.Preference;
import android.preference.PreferenceScreen;

/**
 * What the viewer settings' activity (single pane) and its fragments (two panes) share: a lookup
 * of a preference and the screen that holds them.
 */
public interface PreferenceActivityAndFragmentCommonInterface {
    Preference findPreferenceByKey(CharSequence key);

    PreferenceScreen getRootPreferenceScreen();
}
