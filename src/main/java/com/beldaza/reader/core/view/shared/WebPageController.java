package com.beldaza.reader.core.view.shared;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.beldaza.reader.core.util.NetworkUtils;

/**
 * Runs a screen built around a web page: a progress bar while the page loads, and without a
 * network or on a failed load an error view whose button tries again.
 */
public class WebPageController implements WebViewListener, View.OnClickListener {
    private Activity activity;
    private View errorView;
    private TextView noNetworkText;
    private Button tryAgainButton;
    private ProgressBar progressBar;
    private BQWebView webView;
    private Runnable loadAction;

    /**
     * The screen's views; loadAction loads the page, touchListener sees the web view's touches.
     */
    public void setup(Activity activity, View errorView, TextView noNetworkText, Button tryAgainButton,
                      ProgressBar progressBar, BQWebView webView, Runnable loadAction, View.OnTouchListener touchListener) {
        this.activity = activity;
        this.errorView = errorView;
        this.noNetworkText = noNetworkText;
        this.tryAgainButton = tryAgainButton;
        this.progressBar = progressBar;
        this.webView = webView;
        this.loadAction = loadAction;
        webView.setOnTouchListener(touchListener);
        tryAgainButton.setOnClickListener(this);
    }

    /**
     * Loads the page with a network; without one shows the error view.
     */
    public void start() {
        if (NetworkUtils.isNetworkConnected(activity)) {
            errorView.setVisibility(View.INVISIBLE);
            webView.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.VISIBLE);
            loadAction.run();
        } else {
            showError();
        }
    }

    private void showError() {
        progressBar.setVisibility(View.GONE);
        webView.setVisibility(View.INVISIBLE);
        errorView.setVisibility(View.VISIBLE);
        noNetworkText.setVisibility(View.VISIBLE);
        tryAgainButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        start();
    }

    @Override
    public void onPageStarted(String url) {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPageFinished(String url) {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onPageError(int errorCode, String description) {
        showError();
    }
}
