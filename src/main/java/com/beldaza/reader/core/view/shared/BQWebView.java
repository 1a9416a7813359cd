package com.beldaza.reader.core.view.shared;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The app's web view, inflated from its layouts: the reader's pages and the web screens (login,
 * shop) are ones.
 */
public class BQWebView extends WebView {

    public BQWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
