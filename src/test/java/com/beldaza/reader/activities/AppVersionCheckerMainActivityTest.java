/*
 * Each test builds AppVersionCheckerMainActivity from the extras the main screen passes: a
 * viewToShow code, incoming version 2.0, a message and release notes. As the tests pair them,
 * viewToShow 4 is the optional update, 2 the required one and 1 the unsupported Android. The
 * buttonClicked results are 1 for skip, 2 for update, 3 for never ask and 5 for close. Because tap
 * requires the activity to finish, each tap needs a freshly built activity.
 */
package com.beldaza.reader.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.beldaza.reader.ViewIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The version checker as the main screen starts it, for each kind of result: what it shows, the
 * results its buttons end with, and the link to the release notes.
 */
@RunWith(RobolectricTestRunner.class)
public class AppVersionCheckerMainActivityTest {

    private static AppVersionCheckerMainActivity checker(int viewToShow, String message) {
        // The second release note is empty; the notes screen drops it, as linkOpensTheReleaseNotes
        // shows a single dash line.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AppVersionCheckerMainActivity.class)
                .putExtra("viewToShow", viewToShow).putExtra("incomingVersion", "2.0").putExtra("message", message)
                .putExtra("releaseNotes", new ArrayList<>(List.of("Faster pages", "")));
        // setup runs the activity to resumed, so the views hold what its creation set.
        return Robolectric.buildActivity(AppVersionCheckerMainActivity.class, intent).setup().get();
    }

    private static boolean shown(Activity activity, int id) {
        // Checks only the view's own visibility; a VISIBLE view inside a hidden parent still
        // counts as shown.
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** Taps the button and answers the "buttonClicked" result it ends with. */
    private static int tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // A button that does not finish the activity fails here, before the result is read.
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // A missing extra answers 0, which none of the asserted codes equals.
        return shadowOf(activity).getResultIntent().getIntExtra("buttonClicked", 0);
    }

    @Test
    public void optionalUpdateOffersUpdateSkipAndNeverAsk() {
        AppVersionCheckerMainActivity optional = checker(4, "");
        // An empty message extra makes the screen show its default text, with the See details link
        // text appended.
        assertEquals("A new version of Beldaza Reader is available. See details",
                ((TextView) optional.findViewById(ViewIds.avc_message_textview)).getText().toString());
        assertTrue(shown(optional, ViewIds.avc_update_button) && shown(optional, ViewIds.avc_skip_button) && shown(optional, ViewIds.avc_never_ask_again));
        assertFalse(shown(optional, ViewIds.avc_close_button) || shown(optional, ViewIds.avc_no_valid_os_textview));
        // For an optional update, back is ignored: the activity stays open and sets no result, so
        // the skip tap below still works on the same instance.
        optional.onBackPressed();
        assertFalse(optional.isFinishing());
        assertEquals(1, tap(optional, ViewIds.avc_skip_button));
        // A new activity for each further tap, since the previous one has already finished.
        assertEquals(2, tap(checker(4, ""), ViewIds.avc_update_button));
        assertEquals(3, tap(checker(4, ""), ViewIds.avc_never_ask_again));
        // Never ask again stores the offered version, 2.0, in AppVersionCheckerPrefs.
        assertEquals("2.0", AppVersionCheckerPrefs.getIncomingVersion(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void requiredUpdateAndIncompatibleAndroidBlockTheApp() {
        AppVersionCheckerMainActivity required = checker(2, "Please update: 50% faster.");
        // A given message replaces the default text, with its percent sign kept literal and See
        // details appended after a space.
        assertEquals("Please update: 50% faster. See details", ((TextView) required.findViewById(ViewIds.avc_message_textview)).getText().toString());
        assertTrue(shown(required, ViewIds.avc_update_button) && shown(required, ViewIds.avc_close_button));
        assertFalse(shown(required, ViewIds.avc_skip_button) || shown(required, ViewIds.avc_never_ask_again));
        assertEquals(2, tap(required, ViewIds.avc_update_button));
        // The result also carries back the viewToShow the screen was started with.
        assertEquals(2, shadowOf(required).getResultIntent().getIntExtra("viewToShow", 0));

        AppVersionCheckerMainActivity incompatible = checker(1, "");
        // An unsupported Android offers no update, only the explanation and the close button.
        assertFalse(shown(incompatible, ViewIds.avc_update_button));
        assertEquals("This Android version is no longer supported by Beldaza Reader.",
                ((TextView) incompatible.findViewById(ViewIds.avc_no_valid_os_textview)).getText().toString());
        assertEquals(5, tap(incompatible, ViewIds.avc_close_button));
        AppVersionCheckerMainActivity back = checker(1, "");
        // Unlike the optional case, back here finishes the screen with the close code 5.
        back.onBackPressed();
        assertEquals(5, shadowOf(back).getResultIntent().getIntExtra("buttonClicked", 0));
    }

    @Test
    public void linkOpensTheReleaseNotes() {
        AppVersionCheckerMainActivity optional = checker(4, "");
        TextView message = (TextView) optional.findViewById(ViewIds.avc_message_textview);
        Spanned text = (Spanned) message.getText();
        // The first clickable span is the link, and calling its onClick is what a tap on that text
        // does.
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(message);
        // Robolectric only records the start, so this recorded intent, with its extras, is what
        // starts the notes screen below.
        Intent notes = shadowOf(optional).getNextStartedActivity();
        assertEquals(AppVersionCheckerReleaseNotesActivity.class.getName(), notes.getComponent().getClassName());

        Activity shown = Robolectric.buildActivity(AppVersionCheckerReleaseNotesActivity.class, notes).setup().get();
        // Each note becomes a dash line followed by a blank line, and the empty note adds nothing.
        assertEquals("- Faster pages\n\n", ((TextView) shown.findViewById(ViewIds.avc_message_seedetails_textview)).getText().toString());
        assertEquals("What is new", shown.getTitle().toString());
    }
}
