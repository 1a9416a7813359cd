/*
 * Opens a downloaded book in EpubActivity, captures the intent its settings button starts, and
 * builds ViewerSettingsActivity from that intent, so the preferences shown depend on the extras
 * the reader sent. choose() imitates a user's pick, and back() returns the settings' result to the
 * reader. The reader's reaction then shows in the HTML from loaded() and in its page counter. The
 * @Config qualifiers pick large or xlarge screens, where column mode and the two-pane layout
 * appear. Reading.tearDown runs after every test.
 */
package com.beldaza.reader.viewers.baseviewer.activities;

import static com.beldaza.reader.viewers.epubviewer.activities.Reading.countPages;
import static com.beldaza.reader.viewers.epubviewer.activities.Reading.downloaded;
import static com.beldaza.reader.viewers.epubviewer.activities.Reading.idle;
import static com.beldaza.reader.viewers.epubviewer.activities.Reading.loaded;
import static com.beldaza.reader.viewers.epubviewer.activities.Reading.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceFragment;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.TwoStatePreference;

import com.beldaza.reader.R;
import com.beldaza.reader.viewers.epubviewer.activities.EpubActivity;
import com.beldaza.reader.viewers.epubviewer.activities.Reading;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The viewer settings as the reader opens them, on a book downloaded from the stand-in: the
 * groups shown follow the reader's extras, and the reader applies the groups the result names.
 */
@RunWith(RobolectricTestRunner.class)
public class ViewerSettingsActivityTest {
    private EpubActivity reader;
    private Intent request;
    private ActivityController<ViewerSettingsActivity> controller;
    private ViewerSettingsActivity settings;

    @Before
    public void setUp() throws Exception {
        Reading.setUpAsAna();
        reader = open(downloaded("9780000000019")).get();
        // Counting pages first gives a total of 12, so a later total of 0 shows that the reader
        // threw its layout away.
        countPages(reader);
        reader.onSettingsClicked();
        // The same request intent both builds the settings screen and carries the result back in
        // back(), so the reader can match the result to its request.
        request = shadowOf(reader).getNextStartedActivityForResult().intent;
        controller = Robolectric.buildActivity(ViewerSettingsActivity.class, request).setup();
        settings = controller.get();
    }

    @After
    public void tearDown() {
        Reading.tearDown();
    }

    private Preference preference(int key) {
        // Keys are string resources; a null result means the reader's extras left that preference
        // out of the screen.
        return settings.findPreference(settings.getString(key));
    }

    private void choose(int key, Object value) {
        Preference preference = preference(key);
        // The change listener must accept the value. It does not store the value itself, so the
        // value is then set by hand, as a real pick would.
        assertTrue(preference.getOnPreferenceChangeListener().onPreferenceChange(preference, value));
        // List preferences take String values; any other preference passed here must be two-state
        // and take a Boolean, or the cast fails.
        if (preference instanceof ListPreference) {
            ((ListPreference) preference).setValue((String) value);
        } else {
            ((TwoStatePreference) preference).setChecked((Boolean) value);
        }
    }

    /** Back to the reader with the settings' result. */
    private Intent back() {
        settings.onBackPressed();
        // The result intent is read from the settings activity before it is handed to the reader.
        Intent result = shadowOf(settings).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(settings).getResultCode());
        shadowOf(reader).receiveResult(request, Activity.RESULT_OK, result);
        // idle lets the reader finish its handling of the result before the caller makes its
        // checks.
        idle();
        return result;
    }

    @Test
    public void textChangedIsReturnedAndTheReaderLaysTheBookOutAgain() throws Exception {
        assertEquals(12, reader.getPageCounter().getTotalPages());
        // The regex keeps only the number after "side": in the loaded page. If the page holds
        // "side":20, the capture is "20", and after margins of 1.5 the check below expects 30,
        // within 0.01.
        String side = loaded(reader).replaceAll("(?s).*\"side\":([0-9.]+).*", "$1");
        // The reader offers the percentage but not the book's title; no column mode on a phone.
        assertNotNull(preference(R.string.pref_key_reading_info_category_percentage_boolean));
        assertNull(preference(R.string.pref_key_reading_info_category_book_title_boolean));
        assertNull(preference(R.string.pref_key_text_category_column_mode_boolean));
        choose(R.string.pref_key_text_category_margins_string, "1.5");
        // Choosing "1.5" turns the summary into the wide-margins option label.
        assertEquals(settings.getString(R.string.setting_text_category_margins_dialog_option_wide),
                preference(R.string.pref_key_text_category_margins_string).getSummary());

        Intent result = back();
        assertTrue(result.getBooleanExtra(ViewerSettingsActivity.EXTRA_CATEGORY_TEXT_CHANGED, false));
        assertFalse(result.getBooleanExtra(ViewerSettingsActivity.EXTRA_TRANSITION_CHANGED, true));
        // A text change discards the page count, so the book must be counted again.
        assertEquals(0, reader.getPageCounter().getTotalPages());
        assertEquals(Float.parseFloat(side) * 1.5f, Float.parseFloat(loaded(reader).replaceAll("(?s).*\"side\":([0-9.]+).*", "$1")), 0.01f);
    }

    @Test
    public void transitionChosenAgainIsNoChangeAndANewOneReachesThePage() throws Exception {
        choose(R.string.pref_key_screen_category_page_transition_string, "none");
        // The last choice is the one that counts, so the result carries slide.
        choose(R.string.pref_key_screen_category_page_transition_string, "slide");
        // A turn of the screen keeps the change.
        settings = controller.recreate().get();
        Intent result = back();
        // A transition change is reported alone, without the text flag.
        assertTrue(result.getBooleanExtra(ViewerSettingsActivity.EXTRA_TRANSITION_CHANGED, false));
        assertFalse(result.getBooleanExtra(ViewerSettingsActivity.EXTRA_CATEGORY_TEXT_CHANGED, true));
        assertTrue(loaded(reader).contains("\"transition\":\"slide\""));
        // A transition needs no new layout, so the count of 12 survives.
        assertEquals(12, reader.getPageCounter().getTotalPages());
    }

    @Test
    @Config(qualifiers = "large")
    public void columnModeOnALargeScreenShowsTwoPagesAScreen() throws Exception {
        choose(R.string.pref_key_text_category_column_mode_boolean, true);
        // In column mode the page is set to "pps":2, meaning two pages on each screen.
        assertTrue(back().getBooleanExtra(ViewerSettingsActivity.EXTRA_COLUMN_MODE_CHANGED, false));
        assertTrue(loaded(reader).contains("\"pps\":2"));
    }

    @Test
    @Config(qualifiers = "xlarge")
    public void theTwoPaneScreenComesBackInANewProcess() throws Exception {
        Bundle saved = new Bundle();
        controller.saveInstanceState(saved);
        // A new process starts with the statics empty.
        ViewerSettingsActivity.settingsActivity = null;
        ViewerSettingsActivity.settingsExtras = null;
        settings = Robolectric.buildActivity(ViewerSettingsActivity.class, request).setup(saved).get();
        // The first fragment is the text pane; finding its margins preference shows the pane came
        // back without the statics.
        PreferenceFragment text = (PreferenceFragment) settings.getFragmentManager().getFragments().get(0);
        assertNotNull(text.findPreference(settings.getString(R.string.pref_key_text_category_margins_string)));
    }
}
