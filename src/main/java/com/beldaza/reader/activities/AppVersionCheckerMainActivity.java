package com.beldaza.reader.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.TextView.BufferType;

import com.beldaza.reader.core.AppConfig;

import java.util.ArrayList;

/**
 * Main activity for AppVersionChecker showing message.
 */
public class AppVersionCheckerMainActivity extends Activity {

    // Views
    private TextView noValidOsView;
    private Button updateButton;
    private Button skipButton;
    private Button neverAskAgainButton;
    private ImageButton closeButton;
    private TextView messageView;

    private TextView seeDetailsView;


    private String message;
    // The view passed by input intent to display.
    int viewToShow;
    private ArrayList releaseNotes;

    // Version passed by input intent.
    String incomingVersion;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();

        // Obtain intent parameters to control execution.
        if (intent.hasExtra("viewToShow")) {
            // viewToShow stays 0 when the extra is absent, which leads to the not-blocked,
            // no-update branches.
            viewToShow = intent.getExtras().getInt("viewToShow");
        }
        if (intent.hasExtra("incomingVersion")) {
            incomingVersion = intent.getExtras().getString("incomingVersion");
        }
        if (intent.hasExtra("message")) {
            message = intent.getExtras().getString("message");
        }
        if (intent.hasExtra("releaseNotes")) {
            releaseNotes = intent.getExtras().getStringArrayList("releaseNotes");
        }
        // The layout must be set before showMessage, whose findViews looks the views up in it.
        setContentView(com.beldaza.reader.LayoutIds.activity_appversionchecker);

        // Set message to show.
        showMessage(viewToShow, message);

        // Set buttons listeners.
        skipButton = (Button) findViewById(com.beldaza.reader.ViewIds.avc_skip_button);
        skipButton.setOnClickListener(new AppVersionCheckerSkipListener(this));

        updateButton = (Button) findViewById(com.beldaza.reader.ViewIds.avc_update_button);
        updateButton.setOnClickListener(new AppVersionCheckerActionListener(this));

        neverAskAgainButton = (Button) findViewById(com.beldaza.reader.ViewIds.avc_never_ask_again);
        neverAskAgainButton.setOnClickListener(new AppVersionCheckerNeverAskListener(this));

        // closeButton is assigned only in findViews, which showMessage calls. showMessage must
        // therefore run before this line, or the call below hits a null field.
        closeButton.setOnClickListener(new AppVersionCheckerCloseListener(this));

    }

    /**
     * Select which message shows for each state and load it.
     */
    private void showMessage(int viewToShow, String message) {

        // Show correct view and load correct message.
        findViews();

        // A null message and an empty message both mean the predefined resource texts are used.
        boolean isCustomMessage = (message != null && !message.equals(""));

        String format = "%1$s %2$s";

        // Add the custom message to predefined ones.
        if (isCustomMessage) {
            // The custom text is put in front of the two placeholders, so "Update now." becomes
            // "Update now.%1$s %2$s". Its percent signs are doubled, to stay text for String.format.
            format = message.replace("%", "%%") + format;
        }

        // With a custom message, the blocked and not-blocked texts use the same format. Resource
        // formats must take the app name first and the link text second.
        String blockedFormat = isCustomMessage ? format : getResources().getString(com.beldaza.reader.StringResources.avc_message_blocked);
        SpannableString blockedText = buildMessage(isCustomMessage, blockedFormat, releaseNotes);

        String notBlockedFormat = isCustomMessage ? format : getResources().getString(com.beldaza.reader.StringResources.avc_message_notblocked);
        SpannableString notBlockedText = buildMessage(isCustomMessage, notBlockedFormat, releaseNotes);

        String appName = getResources().getString(com.beldaza.reader.StringResources.app_name);

        String noValidOsMessage = getString(com.beldaza.reader.StringResources.avc_no_valid_os_message);

        updateViews(viewToShow, blockedText, notBlockedText, appName, noValidOsMessage);

    }

    /**
     * Find views inside layout.
     */
    private void findViews() {
        messageView = (TextView) findViewById(com.beldaza.reader.ViewIds.avc_message_textview);
        noValidOsView = (TextView) findViewById(com.beldaza.reader.ViewIds.avc_no_valid_os_textview);
        skipButton = (Button) findViewById(com.beldaza.reader.ViewIds.avc_skip_button);
        updateButton = (Button) findViewById(com.beldaza.reader.ViewIds.avc_update_button);
        neverAskAgainButton = (Button) findViewById(com.beldaza.reader.ViewIds.avc_never_ask_again);
        closeButton = (ImageButton) findViewById(com.beldaza.reader.ViewIds.avc_close_button);
        seeDetailsView = (TextView) findViewById(com.beldaza.reader.ViewIds.avc_see_details_textview);
    }

    /**
     * Add the see details link to the message.
     * Create a ClickableSpan to open a new activity.
     */
    private SpannableString buildMessage(boolean isCustomMessage, String format, ArrayList releaseNotes) {
        AppVersionCheckerLinkSpan linkSpan = new AppVersionCheckerLinkSpan(this);

        // Add the app name to predefined message. If custom, don't add it.
        String appName = isCustomMessage ? "" : getResources().getString(com.beldaza.reader.StringResources.app_name);

        // Add see details link to message.
        String linkText = "";
        // The link text is added only on phones with at least one release note. Otherwise the
        // second placeholder is empty and no span is set.
        if (AppConfig.isPhone(this) && releaseNotes != null && releaseNotes.size() > 0) {
            linkText = getString(com.beldaza.reader.StringResources.avc_see_details);
        }

        // The link span covers the last linkLength characters, so the format must end with %2$s.
        // Example: "Update now. See details" is 23 characters long and the link text is 11, so the
        // span runs from 12 to 23.
        int linkLength = linkText.length();
        String message = String.format(format, appName, linkText);
        int messageLength = message.length();
        SpannableString spanMessage = new SpannableString(message);

        // Set custom span to add link listener.
        if (AppConfig.isPhone(this)) {
            if (linkLength > 0) {
                spanMessage.setSpan(linkSpan, messageLength - linkLength, messageLength, 0);
                // Set color to the link text.
                spanMessage.setSpan(new ForegroundColorSpan(getResources().getColor(com.beldaza.reader.ColorResources.main_color)), messageLength - linkLength, messageLength, 0);
            }
        }
        return spanMessage;
    }

    /**
     * Start ReleaseNotesActivity.
     */
    final void openReleaseNotes() {
        Intent intent = new Intent(getApplicationContext(), AppVersionCheckerReleaseNotesActivity.class);
        intent.putExtra("viewToShow", viewToShow);
        // The release notes screen loops over this list without a null check.
        intent.putExtra("releaseNotes", releaseNotes);
        startActivity(intent);
    }

    /**
     * Update the views with message and release notes.
     */
    private void updateViews(int viewToShow, SpannableString blockedText, SpannableString notBlockedText, String appName, String noValidOsMessage) {
        // Show correct view and load correct message.
        if (viewToShow == 1 || viewToShow == 2) {
            messageView.setText(blockedText, BufferType.SPANNABLE);
            closeButton.setVisibility(View.VISIBLE);
            skipButton.setVisibility(View.GONE);
            neverAskAgainButton.setVisibility(View.GONE);


        } else {
            messageView.setText(notBlockedText, BufferType.SPANNABLE);
            closeButton.setVisibility(View.GONE);
            skipButton.setVisibility(View.VISIBLE);
            neverAskAgainButton.setVisibility(View.VISIBLE);
        }


        // Without LinkMovementMethod the ClickableSpan in the message does not receive taps.
        messageView.setMovementMethod(LinkMovementMethod.getInstance());

        // Views 2 and 4 show the update button; any other value hides it and shows the no-valid-os
        // text. Together with the branch above: 1 is blocked without update, 2 is blocked with
        // update, 4 is not blocked with update, and anything else is not blocked without update.
        if (viewToShow == 2 || viewToShow == 4) {
            updateButton.setVisibility(View.VISIBLE);
            noValidOsView.setVisibility(View.GONE);
        } else {
            updateButton.setVisibility(View.GONE);
            // The resource must hold one placeholder, which receives the app name.
            noValidOsView.setText(String.format(noValidOsMessage, appName));
            noValidOsView.setVisibility(View.VISIBLE);
        }

        // Show release notes only if the layout has a details view and the notes were passed.
        if (seeDetailsView != null && releaseNotes != null) {
            seeDetailsView.setText(getResources().getString(com.beldaza.reader.StringResources.avc_release_notes_title) + "\n\n");
            for (String detail : (ArrayList<String>) releaseNotes) {
                seeDetailsView.append("- " + detail + "\n");
            }
        }
    }

    /**
     * Close activity with an specific result code.
     */
    final void finishWithResult(String key, int resultCode) {
        Intent data = new Intent();
        data.putExtra(key, resultCode);
        // The result code is always RESULT_OK; the caller reads the real code from the int extra
        // stored under key.
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * Close activity reporting button 2 and view 2.
     */
    final void finishWithDismiss() {
        Intent data = new Intent();
        // Always reports button 2 and view 2, whatever view is showing.
        data.putExtra("buttonClicked", 2);
        data.putExtra("viewToShow", 2);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Other views swallow the back key, so the activity stays open until a button is used.
        // Back reports button 5.
        if (viewToShow == 1 || viewToShow == 2) {
            // Close activity only for views 1 and 2.
            finishWithResult("buttonClicked", 5);
        }
    }
}
