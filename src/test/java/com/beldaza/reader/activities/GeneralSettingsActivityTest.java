/*
 * setUp resets StandIn, signs a user in and syncs, then starts GeneralSettingsActivity. pref finds
 * a preference by the key string behind a resource id. tap finds a row's position in the root
 * adapter and clicks it as a list would. confirm presses a button of the latest alert dialog. Both
 * tap and confirm idle the main looper so the effects are in place. The tests then read summaries,
 * dialogs, toasts or the result intent, whose settingsResult string names the action the main
 * screen is to take.
 */
package com.beldaza.reader.activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceScreen;
import android.widget.EditText;

import com.beldaza.reader.R;
import com.beldaza.reader.core.model.Book;
import com.beldaza.reader.core.model.LibraryManager;
import com.beldaza.reader.core.model.UserSession;
import com.beldaza.standin.StandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import static org.robolectric.Shadows.shadowOf;

/**
 * The settings as the drawer opens them, for a signed-in user of the stand-in: what they show,
 * and what each setting does (the review, the language, deleting the books and unlinking, both
 * after their confirmation) with the results the main screen reads.
 */
@RunWith(RobolectricTestRunner.class)
public class GeneralSettingsActivityTest {
    private Application app;
    private GeneralSettingsActivity settings;

    @Before
    public void setUp() throws Exception {
        StandIn.reset();
        app = RuntimeEnvironment.getApplication();
        StandIn.signInAndSync(app, "ana@example.com", "lighthouse");
        settings = Robolectric.setupActivity(GeneralSettingsActivity.class);
        // Runs whatever the activity posted during creation, before any test reads a summary.
        shadowOf(settings.getMainLooper()).idle();
    }

    private Preference pref(int key) {
        // Keys are string resource ids, so the lookup goes through getString; findPreference
        // answers null for a row the screen does not have.
        return settings.findPreference(settings.getString(key));
    }

    /** Taps a row of the settings' first screen. */
    private void tap(int key) {
        PreferenceScreen root = settings.getPreferenceScreen();
        // onItemClick takes a position, not a preference, so the row is found by identity among
        // the root adapter's items.
        for (int i = 0; i < root.getRootAdapter().getCount(); i++) {
            if (root.getRootAdapter().getItem(i) == pref(key)) {
                // Null views are passed, so the click is handled by position alone.
                root.onItemClick(null, null, i, i);
            }
        }
        // Runs what the click posted before the caller inspects dialogs or results.
        shadowOf(settings.getMainLooper()).idle();
    }

    private AlertDialog confirm(int button) {
        // Always the newest alert dialog, so confirm must follow the tap that opened it with no
        // other dialog shown in between.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(button).performClick();
        shadowOf(settings.getMainLooper()).idle();
        // The dialog is returned after the click, so a test can still read its message.
        return dialog;
    }

    @Test
    public void settingsShowTheUserAndTheApp() {
        assertEquals("Ana Ruiz", pref(R.string.pref_key_user_category_name_string).getSummary());
        assertEquals("ana@example.com", pref(R.string.pref_key_user_category_email_string).getSummary());
        // The password shows only as six asterisks.
        assertEquals("******", pref(R.string.pref_key_user_category_password_string).getSummary());
        // Ana has no subscription: no subscription row.
        assertNull(pref(R.string.pref_key_user_category_subscription_status_string));
        // The app info rows come from the app itself, and the account id comes from the sign-in.
        assertEquals("Beldaza Reader", pref(R.string.pref_key_app_info_category_app_name_string).getSummary());
        assertEquals("u1", pref(R.string.pref_key_app_info_category_account_id_string).getSummary());
        assertEquals("1.0", pref(R.string.pref_key_app_info_category_version_string).getSummary());
        // Free space depends on the machine, so only the shape is checked: a number, GB free, a
        // slash, a number, GB; either a dot or a comma may mark decimals.
        assertTrue(pref(R.string.pref_key_app_info_category_device_storage_string).getSummary().toString().matches("[0-9.,]+ GB free / [0-9.,]+ GB"));
        ListPreference language = (ListPreference) pref(R.string.pref_key_language_string);
        // Six entries in this order, the first meaning the device's own language, which is also
        // the summary while nothing is chosen.
        assertArrayEquals(new CharSequence[] {"Device language", "Español", "English", "Català", "Euskara", "Galego"}, language.getEntries());
        assertEquals("Device language", language.getSummary());

        // The user's screen opens, with its Up button.
        tap(R.string.pref_key_user_category);
        // A nested PreferenceScreen opens as a dialog, so being open means its dialog is showing.
        assertTrue(((PreferenceScreen) pref(R.string.pref_key_user_category)).getDialog().isShowing());
    }

    @Test
    public void deleteAllBooksAfterConfirmingDeletesTheirContentHere() throws Exception {
        // One of the four books the sign-in and sync put in the library.
        Book book = LibraryManager.getInstance().getBooks().findBook("9780000000019");
        // Three bytes in the cache directory; once setContentFile attaches them, isDownloaded
        // reports true.
        File content = File.createTempFile("book", ".epub", app.getCacheDir());
        Files.write(content.toPath(), new byte[] {1, 2, 3});
        book.setContentFile(content, app);
        assertTrue(book.isDownloaded());

        tap(R.string.pref_key_remove_books_string);
        // Negative cancels, so the settings stay open with no result.
        confirm(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(settings.isFinishing());
        tap(R.string.pref_key_remove_books_string);
        assertEquals("The books will be deleted from this device. You can download them again from your library.",
                shadowOf(confirm(DialogInterface.BUTTON_POSITIVE)).getMessage().toString());
        assertTrue(settings.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(settings).getResultCode());
        Intent result = shadowOf(settings).getResultIntent();
        // The settings only report the choice; the receiver of this result does the deleting,
        // which the next lines do by hand.
        assertEquals("settingsActionRemoveAllBooks", result.getStringExtra("settingsResult"));

        // What the main screen then does with that result.
        LibraryManager.getInstance().getBooks().deleteAllBooks(app);
        assertFalse(book.isDownloaded());
        // Deleting content keeps the books in the library, so the count stays 4.
        assertEquals(4, LibraryManager.getInstance().getBooks().size());
    }

    @Test
    public void unlinkAfterConfirmingEndsWithItsResult() {
        tap(R.string.pref_key_unlink_string);
        // Unlink finishes the same way; only the settingsResult string differs.
        confirm(DialogInterface.BUTTON_POSITIVE);
        assertTrue(settings.isFinishing());
        assertEquals("settingsActionUnlink", shadowOf(settings).getResultIntent().getStringExtra("settingsResult"));
    }

    @Test
    public void reviewIsSentOnlyWithTextAndLanguageOffersARestart() {
        tap(R.string.pref_key_send_review);
        // Taken with ShadowDialog.getLatestDialog and cast to AlertDialog.
        AlertDialog feedback = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText text = (EditText) feedback.findViewById(com.beldaza.reader.ViewIds.dialog_review_user_text);
        // The send button follows the text: disabled when it is empty, enabled once it holds
        // anything, and disabled again when cleared.
        assertFalse(feedback.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled());
        text.setText("Lovely app");
        assertTrue(feedback.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled());
        text.setText("");
        assertFalse(feedback.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled());
        text.setText("Lovely app");
        // Sending closes the dialog, and a thank-you toast shows once the looper runs.
        feedback.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(settings.getMainLooper()).idle();
        assertFalse(feedback.isShowing());
        assertEquals("Thank you for your review", ShadowToast.getTextOfLatestToast());

        ListPreference language = (ListPreference) pref(R.string.pref_key_language_string);
        // The change listener is called directly with the new value, as a choice in the list
        // dialog would call it. It stores the language in UserSession and updates the summary to
        // the entry's label.
        language.getOnPreferenceChangeListener().onPreferenceChange(language, "en");
        assertEquals("en", UserSession.getInstance().getLanguage());
        assertEquals("English", language.getSummary());
        // The change also opens an alert dialog offering a restart.
        assertEquals("Restart now", ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
    }
}
