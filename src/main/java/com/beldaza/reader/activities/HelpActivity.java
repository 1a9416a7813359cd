/*
 * Shows help pages bundled in the app's assets in a WebView, with the screen locked to portrait.
 * The progress bar is handed to HelpWebViewClient, Up closes the screen, and a screen view is
 * recorded with the analytics tracker.
 */
package com.beldaza.reader.activities;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.beldaza.reader.core.AppConfig;
import com.beldaza.reader.core.util.AnalyticsTracker;

/**
 * {@link WebView} containing some notes about the application.
 */
public class HelpActivity extends Activity {

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        AppConfig.lockPortrait(this);
        setContentView(com.beldaza.reader.LayoutIds.activity_help);
        setTitle(com.beldaza.reader.StringResources.title_activity_help);

        getActionBar().setDisplayHomeAsUpEnabled(true);

        ProgressBar progressBar = (ProgressBar) findViewById(com.beldaza.reader.ViewIds.activity_help_progress_bar);
        WebView webView = (WebView) findViewById(com.beldaza.reader.ViewIds.activity_help_webview);

        // The client is set before loadUrl so that the first page load already goes through it,
        // together with the progress bar.
        webView.setWebViewClient(new HelpWebViewClient(this, progressBar));

        webView.loadUrl("file:///android_asset/helpWebPage/index.html");

        AnalyticsTracker.trackScreen(this, AppConfig.getInstance(this), com.beldaza.reader.StringResources.analytics_screen_help);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Up closes the activity, and the superclass result is still returned.
        if (id == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }
}
