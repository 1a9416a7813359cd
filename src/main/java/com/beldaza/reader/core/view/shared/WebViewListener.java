package com.beldaza.reader.core.view.shared;

/**
 * Told of the page loads of a web view by its BaseWebViewClient.
 */
public interface WebViewListener {

    void onPageStarted(String url);

    void onPageFinished(String url);

    void onPageError(int errorCode, String description);
}
