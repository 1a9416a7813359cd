/*
 * Reads display settings from the default SharedPreferences, resolving each key from a string
 * resource so it matches what the settings screens write, and turns the raw values into numbers
 * and strings the reader uses. A separate private "rating_preferences" file, reached only through
 * static methods, holds the rating prompt's launch count, flags and last day. The instance getters
 * only read; writes happen only in the static rating methods.
 */
package com.beldaza.reader.core.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.beldaza.reader.core.StringResources;

/**
 * The reader's display settings, as the viewer's settings screens keep them in the default
 * preferences.
 */
public class ReaderSettings {
    private final Context context;
    private final SharedPreferences prefs;

    ReaderSettings(Context context) {
        this.context = context;
        this.prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Key names live in string resources, so each getter resolves its key through the context held
     * here.
     */
    private String key(int id) {
        return context.getString(id);
    }

    /**
     * 0 follows the device, 1 is locked to landscape, 2 to portrait.
     */
    public int getOrientation() {
        // The orientation value counts only while the lock switch is on: lock off gives 0 whatever
        // is stored, lock on with the landscape value gives 1, and an unknown value gives 0.
        if (!prefs.getBoolean(key(StringResources.pref_key_screen_category_orientation_blocked_boolean), false)) {
            return 0;
        }
        String value = prefs.getString(key(StringResources.pref_key_screen_category_orientation_string), "");
        if (value.equals(key(StringResources.setting_screen_category_orientation_value_landscape))) {
            return 1;
        }
        return value.equals(key(StringResources.setting_screen_category_orientation_value_portrait)) ? 2 : 0;
    }

    /**
     * The screen's brightness from 0 to 1; negative leaves the system's.
     */
    public float getBrightness() {
        return prefs.getFloat(key(StringResources.pref_key_brightness_float), -1f);
    }

    /**
     * 0 shows the reading progress as a percentage, 1 as page numbers.
     */
    public int getPageNumberingType() {
        // The percentage switch inverted: on gives 0, off, the default, gives 1.
        return prefs.getBoolean(key(StringResources.pref_key_reading_info_category_percentage_boolean), false) ? 0 : 1;
    }

    /**
     * A minimum padding scaled by the margins setting, a factor (1 by default).
     */
    public float getScaledPadding(int min) {
        // The margins value is kept as a string and parsed, so min 16 gives 24.0 with "1.5" and
        // 16.0 with the default "1"; a non-numeric value makes parseFloat throw
        // NumberFormatException.
        return min * Float.parseFloat(prefs.getString(key(StringResources.pref_key_text_category_margins_string), "1"));
    }

    /**
     * The font type setting's value, or null.
     */
    public String getFontType() {
        return prefs.getString(key(StringResources.pref_key_font_type_string), null);
    }

    /**
     * The reading mode setting's value (see ReadingMode), or null.
     */
    public String getReadingMode() {
        return prefs.getString(key(StringResources.pref_key_reading_mode_string), null);
    }

    /**
     * The font size, from 0 to 5 (1 by default); negative is the automatic size.
     */
    public int getFontSize() {
        return prefs.getInt(key(StringResources.pref_key_font_size_int), 1);
    }

    /**
     * The line height the page sets (a CSS value), or "" for the book's own.
     */
    public String getLineSpacing() {
        return prefs.getString(key(StringResources.pref_key_text_category_line_spacing_string), "");
    }

    /**
     * The text alignment the page sets (a CSS value), or "" for the book's own.
     */
    public String getAlignment() {
        return prefs.getString(key(StringResources.pref_key_text_category_alignment_string), "");
    }

    /**
     * How a page turns: "none", "slide" or "roll".
     */
    public String getPageTransition() {
        // The default is the string of the "none" resource rather than a literal.
        return prefs.getString(key(StringResources.pref_key_screen_category_page_transition_string),
                key(StringResources.setting_screen_category_page_transition_value_none));
    }

    /**
     * The pages a screen shows side by side: 2 in column mode, else 1.
     */
    public int getPagesPerScreen() {
        return prefs.getBoolean(key(StringResources.pref_key_text_category_column_mode_boolean), false) ? 2 : 1;
    }

    // The app's rating prompt: how often the app was launched, whether the user rated it or asked
    // never to be asked, and when the prompt last counted a day.

    private static SharedPreferences ratingPrefs(Context context) {
        // A private file apart from the display settings, so clear wipes it without touching them.
        return context.getSharedPreferences("rating_preferences", Context.MODE_PRIVATE);
    }

    /**
     * Counts this launch of the main screen and gives the number of launches so far.
     */
    public static int getLaunchCount(Context context) {
        // Each call adds one and writes it back with apply, so it is to run once per launch; the
        // first launch returns 1.
        int count = ratingPrefs(context).getInt("launch_count", 0) + 1;
        ratingPrefs(context).edit().putInt("launch_count", count).apply();
        return count;
    }

    /**
     * The user rated the app, or asked never to be asked.
     */
    public static boolean isAppRated(Context context) {
        return ratingPrefs(context).getBoolean("rated", false);
    }

    public static void disableRatingPrompt(Context context) {
        // Sets the same "rated" flag isAppRated reads, so a rating and a refusal cannot be told
        // apart later.
        ratingPrefs(context).edit().putBoolean("rated", true).apply();
    }

    /**
     * The prompt waits for the reader to close: the user finished a book.
     */
    public static boolean shouldShowRatingPrompt(Context context) {
        return ratingPrefs(context).getBoolean("show_prompt", false);
    }

    public static void setShowRatingPrompt(boolean show, Context context) {
        ratingPrefs(context).edit().putBoolean("show_prompt", show).apply();
    }

    public static long getLastRatingDay(Context context) {
        // 0 when no day was stored; the value is in whatever unit was passed to setLastRatingDay.
        return ratingPrefs(context).getLong("last_rating_day", 0);
    }

    public static void setLastRatingDay(long day, Context context) {
        ratingPrefs(context).edit().putLong("last_rating_day", day).apply();
    }

    /**
     * Forgets all of it, as when the device leaves the account.
     */
    public static void clear(Context context) {
        // Clears the launch count, both flags and the last day together, so the next
        // getLaunchCount returns 1.
        ratingPrefs(context).edit().clear().apply();
    }
}
