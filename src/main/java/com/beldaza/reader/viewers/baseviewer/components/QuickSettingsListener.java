/*
 * Declares the callbacks that quick-settings controls call on the provider's listener. Brightness
 * passes the converted float. Font size reports release, and page transition and the settings
 * click report that they happened.
 */
package com.beldaza.reader.viewers.baseviewer.components;

import com.beldaza.reader.core.model.ReadingMode;

public interface QuickSettingsListener {
    public void onFontTypeChanged();
    public void onOrientationChanged(int orientation);
    public void onFontSizeTrackingStopped();
    public void onPageTransitionChanged();
    public void onBrightnessChanged(float brightness);
    public void onSettingsClicked();
    public void onSettingsOpened();
    public void onSettingsClosed();
    public void onReadingModeChanged(ReadingMode readingMode);
}
