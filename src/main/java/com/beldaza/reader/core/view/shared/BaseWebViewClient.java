package com.beldaza.reader.core.view.shared;

import android.content.Context;
import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The app's web view client: it tells its listener when a page starts, finishes or fails.
 * Subclasses take the URLs of their own screens.
 */
public class BaseWebViewClient extends WebViewClient {
    protected final WebViewListener listener;

    public BaseWebViewClient(Context context, WebViewListener listener) {
        this.listener = listener;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        listener.onPageStarted(url);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        listener.onPageFinished(url);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        listener.onPageError(errorCode, description);
    }
}
