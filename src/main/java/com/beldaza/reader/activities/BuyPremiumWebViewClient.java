/*
 * Treats navigation to a URL that contains the subscription marker as the end of the purchase on
 * the premium subscription page.
 */
package com.beldaza.reader.activities;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class BuyPremiumWebViewClient extends WebViewClient
{
    final BuyPremiumSubscriptionActivity activity;

    BuyPremiumWebViewClient(BuyPremiumSubscriptionActivity activity) {
        this.activity = activity;
    }

    // Check subscription finished
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url)
    {
        // This is a substring match, so the marker can appear anywhere in the URL. Returning true
        // stops the WebView from loading that page, because the activity is already finishing.
        if (url.contains("deviceType=android&shopMode=subscription"))
        {
            activity.subscriptionComplete = true;
            activity.finishWithResult();
            return true;
        }

        return false;
    }
}
