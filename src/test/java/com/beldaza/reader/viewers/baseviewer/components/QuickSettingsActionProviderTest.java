/*
 * Opens a book, reports its layout, and taps the book-settings action view to show the quick
 * settings popup, whose content view each test then drives. Every control is checked in three
 * places: the default SharedPreferences under the key from its string resource, the reader's own
 * state, and the page HTML from loaded(). release() plays a finished drag on a seek bar, and
 * idle() lets posted work run before any check. Reading.tearDown runs after every test.
 */
package com.beldaza.reader.viewers.baseviewer.components;

import static com.beldaza.reader.viewers.epubviewer.activities.Reading.downloaded;
import static com.beldaza.reader.viewers.epubviewer.activities.Reading.idle;
import static com.beldaza.reader.viewers.epubviewer.activities.Reading.loaded;
import static com.beldaza.reader.viewers.epubviewer.activities.Reading.menu;
import static com.beldaza.reader.viewers.epubviewer.activities.Reading.open;
import static com.beldaza.reader.viewers.epubviewer.activities.Reading.page;
import static com.beldaza.reader.viewers.epubviewer.activities.Reading.report;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.ColorDrawable;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.SeekBar;
import android.widget.Spinner;

import com.beldaza.reader.R;
import com.beldaza.reader.core.model.ReadingMode;
import com.beldaza.reader.viewers.baseviewer.ViewIds;
import com.beldaza.reader.viewers.baseviewer.activities.ViewerSettingsActivity;
import com.beldaza.reader.viewers.epubviewer.activities.EpubActivity;
import com.beldaza.reader.viewers.epubviewer.activities.Reading;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The quick settings popup of the reader's action bar, on a book downloaded from the stand-in:
 * each setting is saved where the reader reads it, and reaches the open book.
 */
@RunWith(RobolectricTestRunner.class)
public class QuickSettingsActionProviderTest {
    private EpubActivity reader;
    private View panel;
    private SharedPreferences prefs;

    @Before
    public void setUp() throws Exception {
        Reading.setUpAsAna();
        reader = open(downloaded("9780000000019")).get();
        report(reader, 4, 0, 0f);
        menu(reader).findItem(ViewIds.activity_baseviewer_menu_book_settings).getActionView().performClick();
        idle();
        // The popup is the application's latest popup window, and its content view holds every
        // control the tests use.
        panel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        prefs = PreferenceManager.getDefaultSharedPreferences(reader);
    }

    @After
    public void tearDown() {
        Reading.tearDown();
    }

    private String key(int id) {
        return reader.getString(id);
    }

    private void release(SeekBar bar, int progress) {
        // The steps follow a real drag: a change flagged as coming from the user, the bar's new
        // progress, and then the release.
        shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, progress, true);
        bar.setProgress(progress);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        idle();
    }

    @Test
    public void textSettingsAreSavedAndLayTheBookOutAgain() throws Exception {
        release((SeekBar) panel.findViewById(ViewIds.viewer_settings_action_provider_font_size_seek_bar), 3);
        // The default of 1 differs from the expected 3, so a missing key cannot pass the check.
        assertEquals(3, prefs.getInt(key(R.string.pref_key_font_size_int), 1));
        assertEquals(3, reader.getProgressTracker().getFontSize());
        // A font size step of 3 reaches the page as "fontSize":140.
        assertTrue(loaded(reader).contains("\"fontSize\":140"));

        panel.findViewById(ViewIds.viewer_settings_action_provider_reading_mode_night_button).performClick();
        idle();
        assertEquals("night", prefs.getString(key(R.string.pref_key_reading_mode_string), null));
        // Night mode writes its colour pair into the page and also sets the reader view's own
        // background.
        assertTrue(loaded(reader).contains("\"colors\":[\"#1E1E1E\",\"#CCCCCC\"]"));
        assertEquals(ReadingMode.NIGHT.getBackgroundColor(), ((ColorDrawable) reader.getReaderView().getBackground()).getColor());

        // The spinner's first selection is its own; the user's choice then counts.
        Spinner fonts = (Spinner) panel.findViewById(ViewIds.viewer_settings_action_provider_font_type_spinner);
        fonts.getOnItemSelectedListener().onItemSelected(fonts, null, 1, 1);
        // Position 2 is the serif entry, so both the saved preference and the WebView's standard
        // font family become "serif".
        fonts.getOnItemSelectedListener().onItemSelected(fonts, null, 2, 2);
        idle();
        assertEquals("serif", prefs.getString(key(R.string.pref_key_font_type_string), null));
        assertEquals("serif", page(reader).getSettings().getStandardFontFamily());
        // Like the text settings, a new font discards the page count.
        assertEquals(0, reader.getPageCounter().getTotalPages());
    }

    @Test
    public void screenSettingsAreSavedAndAppliedAndMoreOpensTheViewerSettings() throws Exception {
        // Opening the popup showed the brightness, and left the screen's as it was.
        assertEquals(-1f, reader.getWindow().getAttributes().screenBrightness, 0f);
        release((SeekBar) panel.findViewById(ViewIds.viewer_settings_action_provider_brightness_seek_bar), 30);
        // A progress of 30 is saved as a brightness of 0.3, that is 30 out of 100.
        assertEquals(0.3f, prefs.getFloat(key(R.string.pref_key_brightness_float), -1), 0.001f);
        assertEquals(0.3f, reader.getWindow().getAttributes().screenBrightness, 0.001f);

        panel.findViewById(ViewIds.viewer_settings_action_provider_orientation_checkbox).performClick();
        // Locking the orientation saves the flag and the current orientation, portrait here, and
        // asks the activity to keep it.
        assertTrue(prefs.getBoolean(key(R.string.pref_key_screen_category_orientation_blocked_boolean), false));
        assertEquals("portrait", prefs.getString(key(R.string.pref_key_screen_category_orientation_string), null));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, reader.getRequestedOrientation());

        // The page transition is among the viewer settings, which "more" opens.
        assertEquals(View.GONE, panel.findViewById(ViewIds.viewer_settings_action_provider_page_transition_spinner_container).getVisibility());
        panel.findViewById(ViewIds.viewer_settings_action_provider_see_more_settings_layout).performClick();
        Intent settings = shadowOf(reader).getNextStartedActivityForResult().intent;
        assertEquals(ViewerSettingsActivity.class.getName(), settings.getComponent().getClassName());
        // The intent carries a true extra under the transition key, so the viewer settings will
        // include the page transition that the popup hides.
        assertTrue(settings.getBooleanExtra(key(R.string.pref_key_screen_category_page_transition_string), false));
    }
}
