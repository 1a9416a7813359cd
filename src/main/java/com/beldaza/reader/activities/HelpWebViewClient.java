package com.beldaza.reader.activities;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

/**
 * WebViewClient that hides the progress bar once the page has finished loading.
 */
class HelpWebViewClient extends WebViewClient {

    /** The activity. */
    private final HelpActivity activity;
    /**
     * Hidden once a page finishes loading.
     */
    private final ProgressBar progressBar;

    /**
     * Instantiates a new help activity web view client.
     *
     * @param pActivity the activity
     * @param progressBar the progress bar to hide when loading finishes
     */
    HelpWebViewClient(final HelpActivity pActivity, final ProgressBar progressBar) {
        this.activity = pActivity;
        this.progressBar = progressBar;
    }
    
    /**
     * Load errors are not handled here; the progress bar is hidden only by onPageFinished.
     */
    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
    }
    
    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // GONE also removes the bar from layout, unlike INVISIBLE.
        progressBar.setVisibility(View.GONE);
    }
}
