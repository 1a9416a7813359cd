/*
 * Shows the release notes passed in the "releaseNotes" string-list extra, one note per line in a
 * text view. The action bar Up button closes the screen.
 */
package com.beldaza.reader.activities;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Show Release notes
 */
public class AppVersionCheckerReleaseNotesActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle(getResources().getString(com.beldaza.reader.StringResources.avc_release_notes_title));
        // The Up arrow's press arrives in onOptionsItemSelected as android.R.id.home.
        getActionBar().setDisplayHomeAsUpEnabled(true);
        setContentView(com.beldaza.reader.LayoutIds.activity_appversionchecker_details);

        ArrayList<String> releaseNotes = getIntent().getStringArrayListExtra("releaseNotes");

        TextView messageView = (TextView) findViewById(com.beldaza.reader.ViewIds.avc_message_seedetails_textview);
        // Each note ends with a newline, and only non-empty notes get a "- " bullet, so an empty
        // string becomes a blank line. For example, ["Fixes", "", "New"] shows "- Fixes", an empty
        // line, then "- New".
        for (String detail : releaseNotes) {
            if (!detail.equals("")) {
                messageView.append("- ");
            }
            messageView.append(detail + "\n");
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;

        // Handle the action bar home button.
        switch (item.getItemId()) {
            // Up is consumed by returning true, and other items go to the superclass.
            case android.R.id.home:
                finish();
                result = true;
                break;

            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }
}
